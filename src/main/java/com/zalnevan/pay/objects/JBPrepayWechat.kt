package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** WeChat Pay's part of a prepay answer: the fields of the SDK's PayReq. */
class JBPrepayWechat : Serializable {
    @SerializedName("appid")
    var appId: String? = null

    @SerializedName("partnerid")
    var partnerId: String? = null

    @SerializedName("prepayid")
    var prepayId: String? = null

    @SerializedName("noncestr")
    var nonceStr: String? = null

    @SerializedName("timestamp")
    var timeStamp: String? = null

    /**
     * "package" is a Kotlin keyword, hence packageValue; the annotation keeps the JSON key.
     */
    @SerializedName("package")
    var packageValue: String? = null

    @SerializedName("sign")
    var sign: String? = null
}
