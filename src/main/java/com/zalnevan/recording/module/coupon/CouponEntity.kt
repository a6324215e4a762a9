/*
 * Gson model of one coupon. isPlanThree and isPlanOne test plan_id against 3 and 1.
 */
package com.zalnevan.recording.module.coupon

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CouponEntity : Serializable {

    @SerializedName("id")
    private var couponId: Int = 0

    @SerializedName("name")
    var couponName: String? = null

    // 面额，抵用价格
    @SerializedName("denomination")
    var couponPrice: String? = null

    /**
     * Stays 0 when the JSON has no plan_id, which matches neither plan check.
     */
    @SerializedName("plan_id")
    var productId: Int = 0

    // 券后价
    @SerializedName("price")
    var productPrice: String? = null

    fun isPlanThree(): Boolean {
        return 3 == productId
    }

    fun isPlanOne(): Boolean {
        return 1 == productId
    }

}
