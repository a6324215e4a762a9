/*
 * Reads and writes Long values for Gson without letting one bad field fail the whole parse.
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

class LongGsonAdapter(val defaultValue : Long = 0L) : JsonDeserializer<Long>, JsonSerializer<Long> {
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): Long {
        return try {
            // A missing element gives defaultValue through the elvis. A JSON null, an object, or
            // text such as "abc" throws inside asLong and lands in the catch.
            json?.asLong ?: defaultValue
        } catch (ex : Throwable) {
            defaultValue
        }
    }

    override fun serialize(src: Long?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src)
    }
}
