/*
 * Holds a user's VIP state as parsed by Gson, with setters private to the class. Derived getters
 * convert the expiry from seconds to milliseconds and read vip_status: 3 counts as active, and 2
 * or 3 counts as VIP-or-premium.
 */
package com.zalnevan.recording.module.vip.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserVipResult : Serializable {

    @SerializedName("coin_num")
    var goldCount: Int = 0
        private set

    @SerializedName("invited_count")
    var invitedCount: Int = 0
        private set

    @SerializedName("vip_status")
    var userVipStatus: Int = 0
        private set

    @SerializedName("free_trial_count")
    private var userFreeTrialCount: Int = 0

    @SerializedName("vip_expire_time")
    private var userVipExpireTime: Long = 0

    /**
     * For example, a stored value of 90 seconds gives 90000 ms; the default 0 stays 0.
     */
    val userVipExpireTimeMillis: Long
        get() = userVipExpireTime * 1000L

    val isVipActive: Boolean
        get() = 3 == userVipStatus

    val isVipOrPremium: Boolean
        get() = 2 == userVipStatus || 3 == userVipStatus

}
