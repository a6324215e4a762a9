/*
 * Turns a decoded GenericResponseEntity into its payload, mapping the response code to either the
 * data or an exception.
 */
package net.calranix

import com.dordenia.common.http.converter.GenericResponseEntity
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.ConvertEntityException
import com.dordenia.common.http.exception.TimeNotMatchException
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException

class GenericResponseConverter<T>(private val delegate: Converter<ResponseBody, GenericResponseEntity<T>>?) :
    Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        val entity = delegate?.convert(value)
        // Code 0 means success, and entity.data is returned even when it is null.
        if (entity != null && entity.code == 0) {
            // if success return
            return entity.data
        } else {
            // check error type
            when {
                // Also reached when delegate is null, because nothing was decoded.
                entity == null -> {
                    throw ConvertEntityException("convert entity error")
                }
                // Example: an entity with code 1000 throws TimeNotMatchException, while code 500
                // throws BaseHttpException carrying 500 and the server message.
                entity.code == 1000 -> {
                    throw TimeNotMatchException()
                }
                else -> {
                    // other net error
                    throw BaseHttpException(entity.code, entity.message)
                }
            }
        }
    }
}
