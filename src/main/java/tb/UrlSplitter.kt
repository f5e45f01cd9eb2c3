package tb

import android.text.TextUtils
import java.net.URLDecoder

/**
 * Returns [names, values]. Each string starts with "&" and ends every entry with "&", e.g.
 * "a?x=1&y=2" gives ["&x&y&", "&1&2&"]. An empty url gives two empty strings.
 */
fun splitUrl(url: String): Array<String> {
  val spareParts: Array<String> = arrayOf("", "")
  if (TextUtils.isEmpty(url)) {
    return spareParts
  }
  val firstParamsBuilder = StringBuilder("&")
  val secondParamsBuilder = StringBuilder("&")
  val firstIndex = url.indexOf("?")
  if (firstIndex >= 0 && url.length > firstIndex + 1) {
    val queryString = url.substring(firstIndex + 1)
    val queryPairs = queryString.split(Regex("&")).toTypedArray()
    for (pair in queryPairs) {
      val secondIndex = pair.indexOf("=")
      // A pair with no "=" or an empty value is skipped entirely, including its name.
      if (secondIndex >= 0 && pair.length > secondIndex + 1) {
        // Name and value decode separately, so a bad escape drops only that half.
        runCatching {
          val name = pair.substring(0, secondIndex)
          val decodeName = URLDecoder.decode(name, "UTF-8")
          if (!TextUtils.isEmpty(decodeName)) {
            firstParamsBuilder.apply {
              append(decodeName)
              append("&")
            }
          }
        }
        runCatching {
          val value = pair.substring(secondIndex + 1)
          val decodeValue = URLDecoder.decode(value, "UTF-8")
          if (!TextUtils.isEmpty(decodeValue)) {
            secondParamsBuilder.apply {
              append(decodeValue)
              append("&")
            }
          }
        }
      }
    }
  }
  spareParts[0] = firstParamsBuilder.toString()
  spareParts[1] = secondParamsBuilder.toString()
  return spareParts
}
