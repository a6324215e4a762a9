package com.dordenia.common.http.converter

import com.google.gson.annotations.SerializedName

/** The app server's answer envelope: code 0 is success, msg says why not, data is the result. */
class GenericResponseEntity<T> {
    /**
     * With Gson, a body without "code" keeps 0 and so reads as success.
     */
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("msg")
    var message: String? = null

    @SerializedName("data")
    var data: T? = null
}
