/*
 * Converter factory that returns a String response body as plain text and declines every other
 * type.
 */
package net.calranix

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.Type

class HeaderInterceptor : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type == String::class.java) {
            return Converter<ResponseBody, String> { body: ResponseBody ->
                return@Converter parseString(body)
            }
        }
        // Returning null lets Retrofit try the next registered converter factory.
        return null
    }

    companion object {

        @Throws(IOException::class)
        fun parseString(body: ResponseBody): String {
            // Reads the whole body into memory and closes it.
            return body.string()
        }
    }
}
