package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The server's prepay answer: what the chosen pay app needs to take the payment. */
class JBPrepayInfo : Serializable {

    /**
     * Either part may be null; each pay path must check its own part before use.
     */
    @SerializedName("alipay")
    private var alipayInfo: JBPrepayAlipay? = null

    @SerializedName("wechat")
    private var wechatInfo: JBPrepayWechat? = null

    fun getAlipayInfo(): JBPrepayAlipay? = alipayInfo

    fun getWechatInfo(): JBPrepayWechat? = wechatInfo
}
