/*
 * Builds a shallow copy of a JSON object plus one added entry, and turns an object into text, both
 * accepting null input.
 */
package hybrid.util

import api.Exposed
import org.json.JSONObject

class JsonUtil {

  companion object {

    @JvmStatic @Exposed
    fun copyFrom(src: JSONObject?, extras: Pair<String, Any?>): JSONObject? {
      return try {
        JSONObject().also { result ->
          src?.let { source ->
            source.keys()?.forEach { key ->
              result.put(key, source.opt(key))
            }
          }
          // Put after the copy, so an extra key already in src overwrites its copied value; any
          // throw here makes the method return null.
          result.put(extras.first, extras.second)
        }
      } catch (th: Throwable) {
        null
      }
    }

    @JvmStatic @Exposed
    fun toJsonString(json: JSONObject?): String? {
      return json?.toString()
    }
  }
}
