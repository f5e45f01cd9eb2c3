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
        // Name and value decode together, so a bad escape or an empty half drops the whole pair
        // and the two lists stay aligned.
        runCatching {
          val decodeName = URLDecoder.decode(pair.substring(0, secondIndex), "UTF-8")
          val decodeValue = URLDecoder.decode(pair.substring(secondIndex + 1), "UTF-8")
          if (!TextUtils.isEmpty(decodeName) && !TextUtils.isEmpty(decodeValue)) {
            firstParamsBuilder.append(decodeName).append("&")
            secondParamsBuilder.append(decodeValue).append("&")
          }
        }
      }
    }
  }
  spareParts[0] = firstParamsBuilder.toString()
  spareParts[1] = secondParamsBuilder.toString()
  return spareParts
}
