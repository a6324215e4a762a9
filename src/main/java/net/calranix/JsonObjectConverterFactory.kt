/*
 * Converter factory for services that ask for a JSONObject. It parses the body as a JSON envelope
 * and yields only its data object. Every other type is declined, so Retrofit tries later
 * factories.
 */
package net.calranix

import com.dordenia.common.http.exception.ConvertEntityException
import com.dordenia.common.utils.JsonUtils
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.Type

class JsonObjectConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type == JSONObject::class.java) {
            return Converter<ResponseBody, JSONObject> { body: ResponseBody ->
                return@Converter parseJson(body)
            }
        }
        return null
    }

    companion object {

        @Throws(IOException::class)
        fun parseJson(body: ResponseBody): JSONObject? {
            // A body that does not parse to a JSON object throws at once.
            val json = JsonUtils.parseJsonObject(body.string())
                ?: throw ConvertEntityException("convert to JSONObject error")
            val code = JsonUtils.getInt(json, "code")
            JsonUtils.getString(json, "msg")
            val data = JsonUtils.getJsonObject(json, "data")
            // Example: code 0 with a data object returns that inner object, while code 0 with no
            // data object, or any nonzero code, throws ConvertEntityException.
            if (code == 0 && data != null) {
                return data
            }

            throw ConvertEntityException("convert to JSONObject error")
        }
    }
}
