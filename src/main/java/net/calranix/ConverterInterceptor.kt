/*
 * Lets Retrofit services declare the bare payload type while the body is parsed as a
 * GenericResponseEntity wrapper. The requested type T is wrapped as GenericResponseEntity<T>, and
 * Gson builds a converter for that wrapper. GenericResponseConverter then unwraps the data or
 * throws on an error code.
 */
package net.calranix

import com.dordenia.common.http.converter.GenericResponseEntity
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ConverterInterceptor(private val delegate: GsonConverterFactory?) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val genericType = GenericParameterizedType(type)
        // If delegate is null the converter is null, and every conversion then fails with
        // ConvertEntityException in GenericResponseConverter.
        @Suppress("UNCHECKED_CAST")
        val converter = delegate?.responseBodyConverter(genericType, annotations, retrofit)
                as Converter<ResponseBody, GenericResponseEntity<Any>>?
        return GenericResponseConverter<Any>(converter)
    }

    class GenericParameterizedType(private val type: Type) : ParameterizedType {

        override fun getActualTypeArguments(): Array<Type> {
            return arrayOf(type)
        }

        override fun getOwnerType(): Type? {
            return null
        }

        override fun getRawType(): Type {
            return GenericResponseEntity::class.java
        }
    }
}
