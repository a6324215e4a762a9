package com.dordenia.common.http.exception

/** A failure that is neither an HTTP error nor a server error code (network, parsing...). */
class UnknownException(msg: String?) : BaseHttpException(CODE, msg) {
    companion object {
        /**
         * ConvertEntityException shares this code, so the code alone does not tell the two apart.
         */
        const val CODE = 9999
    }
}
