/*
 * Splits a URL's query into two parallel strings, one of decoded names and one of decoded values,
 * each entry bracketed by '&'. For example, "a?x=1&y=2" yields "&x&y&" and "&1&2&", and an empty
 * URL yields two empty strings.
 */
package tb

import android.text.TextUtils
import java.net.URLDecoder

fun splitUrl(url: String): Array<String> {
  val namesAndValues: Array<String> = arrayOf("", "")
  if (TextUtils.isEmpty(url)) {
    return namesAndValues
  }
  val namesBuilder = StringBuilder("&")
  val valuesBuilder = StringBuilder("&")
  val queryIndex = url.indexOf("?")
  // A URL with no '?', or one ending at '?', skips parsing, so both results stay "&".
  if (queryIndex >= 0 && url.length > queryIndex + 1) {
    val queryString = url.substring(queryIndex + 1)
    val queryPairs = queryString.split(Regex("&")).toTypedArray()
    for (pair in queryPairs) {
      val equalsIndex = pair.indexOf("=")
      // A pair with no '=' or nothing after it, such as "k" or "k=", is skipped.
      if (equalsIndex >= 0 && pair.length > equalsIndex + 1) {
        // Name and value decode together, so a bad escape or an empty half drops the whole pair
        // and the two lists stay aligned.
        runCatching {
          val decodeName = URLDecoder.decode(pair.substring(0, equalsIndex), "UTF-8")
          val decodeValue = URLDecoder.decode(pair.substring(equalsIndex + 1), "UTF-8")
          if (!TextUtils.isEmpty(decodeName) && !TextUtils.isEmpty(decodeValue)) {
            namesBuilder.append(decodeName).append("&")
            valuesBuilder.append(decodeValue).append("&")
          }
        }
      }
    }
  }
  namesAndValues[0] = namesBuilder.toString()
  namesAndValues[1] = valuesBuilder.toString()
  return namesAndValues
}
