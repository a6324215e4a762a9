/*
 * Reads and writes Float values for Gson without letting one bad field fail the whole parse.
 * deserialize falls back to defaultValue, and serialize wraps the value in a JsonPrimitive.
 */
package com.dordenia.common.http.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class FloatGsonAdapter(val defaultValue : Float = 0f) : JsonDeserializer<Float>, JsonSerializer<Float> {
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): Float {
        return try {
            // Unreadable input throws and yields defaultValue, but an out-of-range number such as
            // 1e40 does not throw here. It comes back as Infinity.
            json?.asFloat ?: defaultValue
        } catch (ex : Throwable) {
            defaultValue
        }
    }

    override fun serialize(src: Float?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src)
    }
}
