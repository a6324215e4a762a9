/*
 * Describes one purchasable VIP plan as parsed by Gson. It exposes its id, title, price and
 * original price, and turns the integer flags for default selection, recommendation and showing
 * the original price into booleans, where only 1 counts as true. pricePerDay works out a display
 * price per day from the plan type, its length in days and the price string.
 */
package com.zalnevan.recording.module.vip.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

class VipPlanEntity : Serializable {

    @SerializedName("id")
    var productId: String? = null
        private set

    @SerializedName("title")
    var productTitle: String? = null
        private set

    @SerializedName("days")
    private var productVipDays: Int = 0

    @SerializedName("price")
    var productPrice: String? = null
        private set

    @SerializedName("max_use_coin")
    private var maxUseCoin: Long = 0

    @SerializedName("vip_type")
    private var vipType: Int = 0

    @SerializedName("default_selected")
    private var selected: Int = 0

    @SerializedName("is_recommend")
    private var recommend: Int = 0

    @SerializedName("origin_price")
    var originPrice: String? = null
        private set

    @SerializedName("show_origin_price")
    private var showOriginPrice: Int = 0

    /**
     * Type 3 always gives "0.01", and any type other than 2 gives null. For type 2, zero or
     * negative days are replaced by 30, and the stored field is changed too. The price is then
     * divided to 2 decimals with HALF_EVEN, so "29.90" over 30 days gives "1.00". A null, empty or
     * non-numeric price gives null.
     */
    val pricePerDay: String?
        get() {
            if (vipType == 3) {
                return "0.01"
            }

            if (vipType != 2) {
                return null
            }

            if (productVipDays <= 0) {
                productVipDays = 30
            }

            try {
                // True when the price is null as well as when it is empty, because null?.isEmpty()
                // yields null, which is not false.
                if (productPrice?.isEmpty() != false) {
                    return null
                }

                return BigDecimal(productPrice!!)
                    .divide(BigDecimal(productVipDays), 2, RoundingMode.HALF_EVEN).toString()
            } catch (e: Exception) {
                return null
            }
        }
    val isSelected: Boolean
        get() = selected == 1

    val isRecommend: Boolean
        get() = recommend == 1

    val isShowOriginPrice: Boolean
        get() = showOriginPrice == 1

}
