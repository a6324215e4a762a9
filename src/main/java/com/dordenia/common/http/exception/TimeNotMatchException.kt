package com.dordenia.common.http.exception

/** The server refused the request with code 1000: the device time does not match the server's. */
class TimeNotMatchException : BaseHttpException(CODE, "time not match") {
    companion object {
        /**
         * Lies outside the HTTP status range of 100 to 599, so it cannot be mistaken for a status.
         */
        const val CODE = 1000
    }
}
