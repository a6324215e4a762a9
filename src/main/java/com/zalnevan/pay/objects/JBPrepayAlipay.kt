package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Alipay's part of a prepay answer: the signed order string PayTask takes. */
class JBPrepayAlipay : Serializable {

    /**
     * The JSON key comes from the annotation, so renaming the property is harmless.
     */
    @SerializedName("order_info")
    private var orderInfo: String? = null

    fun getOrderInfo(): String? = orderInfo
}
