/*
 * Parses the config JSON once; typed reads fall back to defaults instead of throwing, except
 * getList.
 */
package com.didi.sdk.business.config

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Type

/**
 * The business config the server last sent, a JSON object; a missing key, or a value of another
 * kind, reads as the default (0, null or the given one).
 */
class BizServerConfigCache(json: String?) {

    /**
     * Null, malformed or non-object input leaves an empty object, so every read returns its
     * default.
     */
    private val config: JsonObject =
        runCatching { JsonParser.parseString(json ?: "").asJsonObject }.getOrDefault(JsonObject())

    /**
     * JSON null, objects and arrays are not primitives, so the scalar getters treat them as
     * missing.
     */
    private fun primitive(key: String): JsonElement? = config.get(key)?.takeIf { it.isJsonPrimitive }

    fun getString(key: String): String? = primitive(key)?.asString

    /**
     * A quoted number also parses: "12" gives 12, while "abc" throws inside runCatching and gives
     * the default.
     */
    @JvmOverloads
    fun getInt(key: String, default: Int = 0): Int = runCatching { primitive(key)?.asInt }.getOrNull() ?: default

    fun getLong(key: String, default: Long): Long = runCatching { primitive(key)?.asLong }.getOrNull() ?: default

    fun getJsonObject(key: String): JsonObject? = config.get(key)?.takeIf { it.isJsonObject }?.asJsonObject

    /**
     * An element Gson cannot build as type throws to the caller, unlike the scalar getters; a
     * non-array value gives null.
     */
    fun <T> getList(key: String, type: Type): List<T>? =
        config.get(key)?.takeIf { it.isJsonArray }?.let { Gson().fromJson<List<T>>(it, type) }
}
