/*
 * Gson model for a VIP product payload. Only the list of plans, each a VipPlanEntity, has a public
 * getter; the other fields have no public accessor in this class.
 */
package com.zalnevan.recording.module.vip.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VipProductEntity : Serializable {

    @SerializedName("vip_service_url")
    private var vipServiceUrl: String? = null

    @SerializedName("month_price")
    private var vipMonthPrice: String? = null

    @SerializedName("notices")
    private var vipNotices: String? = null

    @SerializedName("plans")
    var vipProducts: MutableList<VipPlanEntity>? = null
        private set

}
