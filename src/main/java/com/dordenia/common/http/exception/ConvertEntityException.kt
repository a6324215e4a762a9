package com.dordenia.common.http.exception

/** The response body could not be read as the expected envelope. */
class ConvertEntityException(msg: String?) : BaseHttpException(UnknownException.CODE, msg)
