/*
 * Declares three fixed enum constants with no fields or behavior.
 */
package com.dordenia.common.http.exception

enum class HttpExceptionType {
    EX_INTERNAL_TYPE,
    EX_STD_HTTP_TYPE,
    EX_UNKNOWN_TYPE,
}
