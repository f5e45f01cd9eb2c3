/*
 * Wraps Gson for parsing JSON text into lists and maps and for building short log strings from
 * string sets. Parse failures never propagate and give an empty collection instead.
 */
package m60

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

object JsonUtils {

    @JvmStatic
    val gson = Gson()

    @JvmStatic
    fun <T> fromJsonList(string: String?, type: Type): MutableList<T> {
        var jsonString: String? = string
        // Empty or null input becomes null before parsing; any parse exception falls through to an
        // empty ArrayList.
        if (TextUtils.isEmpty(jsonString)) {
            jsonString = null
        }
        try {
            return Gson().fromJson(jsonString, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ArrayList()
    }

    /**
     * 打印集合，对于较大的集合，仅取部分元素进行打印
     */
    @JvmStatic
    fun Set<String>.printMost(num: Int): String {
        // Iteration order decides which items show; a set of 5 with num 3 gives "top3=[a,b,c] ...
        // 共5个".
        return if (this.size <= num) {
            gson.toJson(this)
        } else {
            val subList = this.toList().subList(
                0, num
            )
            "top$num=${gson.toJson(subList)} ... 共${this.size}个"
        }
    }

    @JvmStatic
    fun <T> fromJsonMap(string: String?): HashMap<String, T> {
        var jsonString: String? = string
        if (TextUtils.isEmpty(jsonString)) {
            jsonString = null
        }
        try {
            val type = object : TypeToken<HashMap<String, T>>() {}.type
            return Gson().fromJson(jsonString, type)
        } catch (e: Exception) {

        }
        // Exceptions are swallowed without logging, so malformed input simply yields an empty map.
        return HashMap<String, T>()
    }
}
