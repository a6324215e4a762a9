/*
 * Holds a user's coin count, free trial count, invite count and VIP state, filled from JSON
 * through the SerializedName keys. The status and expiry fields combine in isVipActive to decide
 * whether VIP currently applies.
 */
package com.zalnevan.recording.module.ucenter.objects

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class RecordUserVIPInfo : Serializable {

    /**
     * Codes for vipStatus. The default field value of 0 matches none of them, so hasVipStatus
     * returns false until a status is set.
     */
    companion object {
        const val STATUS_FREE = 1
        const val STATUS_VIP = 2
        const val STATUS_FOREVER = 3
        const val STATUS_GRACE = 4
    }

    @SerializedName("coin_num")
    private var coinNum: Int = 0

    @SerializedName("free_trial_count")
    private var freeTrialCount: Int = 0

    @SerializedName("invited_count")
    private var invitedNum: Int = 0

    /**
     * Stored in seconds. getVipExpireTimeMillis multiplies it by 1000 before any comparison with
     * the clock.
     */
    @SerializedName("vip_expire_time")
    private var vipExpireTime: Long = 0L

    @SerializedName("vip_status")
    private var vipStatus: Int = 0

    fun getCoinNum(): Int {
        return coinNum
    }

    fun getFreeTrialCount(): Int {
        return freeTrialCount
    }

    fun getInvitedNum(): Int {
        return invitedNum
    }

    fun getVipExpireTime(): Long {
        return vipExpireTime
    }

    fun getVipExpireTimeMillis(): Long {
        return vipExpireTime * 1000L
    }

    fun getVipStatus(): Int {
        return vipStatus
    }

    fun isForever(): Boolean {
        return vipStatus == STATUS_FOREVER
    }

    fun isVipActive(): Boolean {
        // Both checks must pass. A STATUS_FOREVER user whose expiry time is already past still
        // gets false here.
        return hasVipStatus() && !isExpired()
    }

    fun isExpired(): Boolean {
        // A negative difference means expired. An expiry equal to the current millisecond counts
        // as not expired, and the default of 0 always counts as expired.
        return getVipExpireTimeMillis() - System.currentTimeMillis() < 0
    }

    fun hasVipStatus(): Boolean {
        return vipStatus == STATUS_VIP
                || vipStatus == STATUS_FOREVER
                || vipStatus == STATUS_GRACE
    }

    fun setCoinNum(coinNum: Int) {
        this.coinNum = coinNum
    }

    fun setFreeTrialCount(freeTrialCount: Int) {
        this.freeTrialCount = freeTrialCount
    }

    fun setInvitedNum(invitedNum: Int) {
        this.invitedNum = invitedNum
    }

    fun setVipExpireTime(vipExpireTime: Long) {
        this.vipExpireTime = vipExpireTime
    }

    fun setVipStatus(vipStatus: Int) {
        this.vipStatus = vipStatus
    }

}
