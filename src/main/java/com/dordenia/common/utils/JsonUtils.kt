/*
 * Wraps org.json so callers never handle JSONException. Parsing gives null for null, empty or
 * malformed text, reads go through the opt* calls after a null-object check, and every put ends in
 * putValue. Most names here are aliases of these few methods.
 */
package com.dordenia.common.utils

import org.json.JSONArray
import org.json.JSONObject

/**
 * org.json helpers that never throw: a getter gives null (or the default) for a missing or
 * mistyped value, a put on a null object or key does nothing.
 */
object JsonUtils {

    /**
     * Empty text is rejected before parsing. A JSON array text also gives null, since JSONObject
     * needs an object.
     */
    @JvmStatic
    fun parseObject(text: String?): JSONObject? = if (text.isNullOrEmpty()) null else runCatching { JSONObject(text) }.getOrNull()

    @JvmStatic
    fun toJsonObject(text: String?): JSONObject? = parseObject(text)

    @JvmStatic
    fun parseJsonObject(text: String?): JSONObject? = parseObject(text)

    /** Honor's SEO column holds the channel payload as a JSON object text. */
    @JvmStatic
    fun decodeWisePayload(text: String?): JSONObject? = parseObject(text)

    /**
     * optInt also converts numeric strings, so "12" gives 12. "abc" or a missing key gives
     * default.
     */
    @JvmStatic
    @JvmOverloads
    fun getInt(json: JSONObject?, key: String, default: Int = 0): Int = json?.optInt(key, default) ?: default

    @JvmStatic
    fun optInt(json: JSONObject?, key: String, default: Int): Int = getInt(json, key, default)

    /**
     * A JSON null counts as absent. Any other value is turned into text, so the number 5 gives "5"
     * and a nested object gives its JSON text.
     */
    @JvmStatic
    fun getString(json: JSONObject?, key: String): String? =
        if (json == null || json.isNull(key)) null else json.opt(key)?.toString()

    @JvmStatic
    fun optString(json: JSONObject?, key: String): String? = getString(json, key)

    @JvmStatic
    fun getJsonString(json: JSONObject?, key: String): String? = getString(json, key)

    @JvmStatic
    fun getObject(json: JSONObject?, key: String): JSONObject? = json?.optJSONObject(key)

    @JvmStatic
    fun getJsonObject(json: JSONObject?, key: String): JSONObject? = getObject(json, key)

    @JvmStatic
    fun getArray(json: JSONObject?, key: String): JSONArray? = json?.optJSONArray(key)

    @JvmStatic
    fun getObjectAt(array: JSONArray?, index: Int): JSONObject? = array?.optJSONObject(index)

    @JvmStatic
    fun putValue(json: JSONObject?, key: String?, value: Any?) {
        if (json == null || key == null) return
        // put throws for a NaN or infinite number; runCatching swallows that and leaves the object
        // unchanged. A null value removes the key.
        runCatching { json.put(key, value) }
    }

    @JvmStatic
    fun putString(json: JSONObject?, key: String?, value: String?) = putValue(json, key, value)

    @JvmStatic
    fun putBoolean(json: JSONObject?, key: String?, value: Boolean) = putValue(json, key, value)

    @JvmStatic
    fun putInt(json: JSONObject?, key: String?, value: Int) = putValue(json, key, value)

    @JvmStatic
    fun putField(json: JSONObject?, key: String?, value: Any?) = putValue(json, key, value)

    @JvmStatic
    fun putReservedField(json: JSONObject?, key: String?, value: Any?) = putValue(json, key, value)
}
