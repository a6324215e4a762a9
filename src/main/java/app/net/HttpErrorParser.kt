/*
 * Turns a failed Retrofit response into a BaseHttpException. When the error body parses as a JSON
 * object, it adds the server's code and msg fields; otherwise it keeps only the HTTP status and
 * message.
 */
package app.net

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.utils.JsonUtils
import retrofit2.Response
import java.io.IOException

@Throws(IOException::class)
fun <T> Response<T>.toHttpException(): BaseHttpException {
    val httpCode = code()
    val httpMessage =
        message()

    val errorBody = errorBody()
    // Reading the body consumes it, and this read is where an IOException can come from.
    val errorText = errorBody?.string()
    if(errorText.isNullOrEmpty()) {
        return BaseHttpException(httpCode, httpMessage)
    }

    val errorJson =
        JsonUtils.toJsonObject(
            errorText
        )
    if (errorJson == null) {
        return BaseHttpException(httpCode, httpMessage)
    }

    // A missing code field becomes 0.
    val errorCode = JsonUtils.getInt(errorJson, "code", 0)
    val errorMessage = JsonUtils.getString(errorJson, "msg")
    return BaseHttpException(httpCode, httpMessage, errorCode, errorMessage)
}
