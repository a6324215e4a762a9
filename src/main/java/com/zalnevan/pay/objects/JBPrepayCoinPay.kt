/*
 * Serializable holder; Gson fills its private type field from JSON key "type".
 */
package com.zalnevan.pay.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JBPrepayCoinPay : Serializable {

    @SerializedName("type")
    private var type: String? = null

}
