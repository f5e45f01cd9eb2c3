/*
 * Checks whether two JSON strings describe the same data by parsing both with one shared Gson into
 * element trees and comparing them, after cheap string checks. A second comparison first strips
 * object-valued log_data from each quick_links entry, so differences only in that logging data are
 * ignored. compareAsync runs the plain comparison on Dispatchers.Default. removeFields changes a
 * parsed tree in place and parses nothing itself. Parse failures are logged and reported as not
 * equal.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.SdkLogger
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FastJsonComparator {

    /**
     * One Gson instance, held by this singleton object, serves every parse.
     */
    private val gson: Gson = Gson()

    /**
     * 同步比较两个JSON字符串是否相同
     */
    fun isSameJson(json1: String?, json2: String?): Boolean {
        // 快速路径: 引用相等或都为null
        if (json1 === json2) return true
        // 快速路径: 任一为null
        if (json1 == null || json2 == null) return false
        // 快速路径: 长度不同
        if (json1.length != json2.length) return false
        // 快速路径: 字符串相同
        if (json1 == json2) return true

        // Only strings of equal length but different text get this far, so formatting still
        // counts: {"a":1} and { "a":1} have equal trees but return false at the length check.
        return try {
            // 使用相同的Gson实例
            val element1: JsonElement = gson.fromJson(json1, JsonElement::class.java)
            val element2: JsonElement = gson.fromJson(json2, JsonElement::class.java)
            element1 == element2
        } catch (e: Exception) {
            SdkLogger.logger().error("FastJsonComparator", "json字符串对比失败")
            false
        }
    }
    /**
     * 移除 quick_links 中每一项值为对象的 log_data 字段。
     */
    private fun stripLogData(jsonObj: JsonObject) {
        try {
            // An absent quick_links key returns without change. A non-array value throws, and the
            // catch below logs it.
            val quickLinks = jsonObj.getAsJsonArray("quick_links") ?: return
            for (linkElement in quickLinks) {
                if (linkElement.isJsonObject) {
                    val link = linkElement.asJsonObject
                    val logData = link.get("log_data")
                    // Only object values are removed; a string or array log_data stays and still
                    // takes part in the comparison.
                    if (logData != null && logData.isJsonObject) {
                        link.remove("log_data")
                    }
                }
            }
        } catch (e: Exception) {
            SdkLogger.logger().error("FastJsonComparator", "json字符串对比失败")
        }
    }

    /**
     * 移除 quick_links 中的 log_data 后再比较两个 JSON 对象是否相同。
     */
    fun isSameJsonIgnoringLogData(json1: String?, json2: String?): Boolean {
        if (json1 === json2) return true
        if (json1 == null || json2 == null) return false

        return try {
            // Gson returns null for empty input, so the !! below throws and the catch returns
            // false.
            val obj1 = gson.fromJson(json1, JsonObject::class.java)
            val obj2 = gson.fromJson(json2, JsonObject::class.java)
            // Stripping changes only these freshly parsed objects, never the caller's strings.
            stripLogData(obj1!!)
            stripLogData(obj2!!)
            obj1 == obj2
        } catch (e: Exception) {
            SdkLogger.logger().error("FastJsonComparator", "json对比失败: ${e.message}")
            false
        }
    }

    /**
     * 异步比较版本
     */
    suspend fun compareAsync(json1: String?, json2: String?): Boolean {
        // The same checks as isSameJson, moved off the calling thread.
        return withContext(Dispatchers.Default) {
            isSameJson(json1, json2)
        }
    }
    /**
     * 递归移除JsonElement中的指定字段
     * @param element 要处理的JsonElement
     * @param fields 要移除的字段列表
     */
    fun removeFields(element: JsonElement?, fields: Array<String>){
        if (element == null || element.isJsonNull) {
            return
        }
        if (fields.isEmpty()) return


        // Fields are removed before recursing, so removed subtrees are never visited: with fields
        // ["a"], {"a":{"a":1},"b":{"a":2}} becomes {"b":{}}.
        if (element.isJsonObject) {
            val obj = element.asJsonObject
            // 移除当前对象中的字段
            fields.forEach { field ->
                obj.remove(field)
            }
            // 递归处理所有子节点
            obj.entrySet().forEach { entry ->
                removeFields(entry.value , fields)
            }
        } else if (element.isJsonArray) {
            val array = element.asJsonArray
            // 递归处理数组中的每个元素
            array.forEach {
                removeFields(it , fields)
            }
        }
    }
}
