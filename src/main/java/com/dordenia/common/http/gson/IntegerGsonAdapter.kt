/*
 * Reads and writes Int values for Gson without letting one bad field fail the whole parse.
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

class IntegerGsonAdapter(val defaultValue : Int = 0) : JsonDeserializer<Int>, JsonSerializer<Int> {
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): Int {
        return try {
            // A missing element gives defaultValue through the elvis. A JSON null, an object, or
            // text such as "abc" throws inside asInt and lands in the catch.
            json?.asInt ?: defaultValue
        } catch (ex : Throwable) {
            defaultValue
        }
    }

    override fun serialize(src: Int?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src)
    }
}
