package com.dordenia.common.http.exception

/**
 * A failed request: code and message are the HTTP status (or the response envelope's code) and
 * its message; errorCode and errorMessage are the server's own error from the body where it sent
 * one, else the same two.
 */
open class BaseHttpException @JvmOverloads constructor(
    val code: Int,
    msg: String?,
    bizCode: Int? = null,
    bizMsg: String? = null,
) : Exception(msg) {

    val responseCode: Int get() = code

    val responseMessage: String? get() = message

    /**
     * Falls back to the HTTP code: a 500 whose body had no error code gives errorCode 500.
     */
    val errorCode: Int = bizCode ?: code

    /**
     * Null only when the body's message and msg are both null.
     */
    val errorMessage: String? = bizMsg ?: msg
}
