/*
 * Turns a Retrofit HttpException into a BaseHttpException that keeps the HTTP code and message,
 * adding business fields when the error body parses as JSON.
 */
package app.http

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.utils.JsonUtils
import retrofit2.HttpException

object HttpExceptionMapper {
    fun toBaseException(httpException: HttpException): BaseHttpException {
        val code = httpException.code()
        val msg = httpException.message()
        val resp = httpException.response()
        // Reading the error body consumes it. For HTTP 400 with body {"code":1001,"msg":"x"}, the
        // result carries code 400, bizCode 1001 and bizMsg "x".
        val errStr = resp?.errorBody()?.string()
        if (!errStr.isNullOrEmpty()) {
            val json = JsonUtils.parseObject(errStr)
            if (json != null) {
                return BaseHttpException(
                    code = code,
                    msg = msg,
                    bizCode = JsonUtils.optInt(json, "code", 0),
                    bizMsg = JsonUtils.optString(json, "msg"),
                )
            }
        }
        return BaseHttpException(code = code, msg = msg)
    }
}
