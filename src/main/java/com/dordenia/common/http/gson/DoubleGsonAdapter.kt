/*
 * Reads and writes Double values for Gson without letting one bad field fail the whole parse.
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

class DoubleGsonAdapter(val defaultValue : Double = 0.0) : JsonDeserializer<Double>, JsonSerializer<Double> {
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): Double {
        return try {
            // A missing element gives defaultValue through the elvis. A JSON null, an object, or
            // text such as "abc" throws inside asDouble and lands in the catch.
            json?.asDouble ?: defaultValue
        } catch  (ex: Throwable) {
            defaultValue
        }
    }

    override fun serialize(src: Double?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src)
    }
}
