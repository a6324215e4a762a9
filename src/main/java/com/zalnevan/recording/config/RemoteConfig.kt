/*
 * Holds server-sent feature switches and limits as one JSON object, persisted as a string through
 * SPManager. Getters read through values(), which loads and parses the cached string on first use.
 * Every getter therefore returns its default until something is cached or update is called.
 */
package com.zalnevan.recording.config

import app.storage.SPManager
import org.json.JSONObject

/**
 * 远程开关：SwitchConfigLoader fetches them from the app server at each launch. The last answer is
 * kept for the next launch; a switch the server never sent reads its default here.
 */
object RemoteConfig {
    private const val CACHE_KEY = "sp_remote_switch_config"

    /**
     * Lets Java callers write RemoteConfig.instance instead of RemoteConfig.INSTANCE.
     */
    @JvmField
    val instance: RemoteConfig = this

    @Volatile
    private var values: JSONObject? = null

    /**
     * A missing or unparsable cache yields an empty object, which is then kept, so a bad cache is
     * not re-read on later calls.
     */
    private fun values(): JSONObject = values ?: (SPManager.getString(CACHE_KEY)
        ?.let { runCatching { JSONObject(it) }.getOrNull() } ?: JSONObject()).also { values = it }

    /** Replaces the switches with those the server sent and keeps them for the next launch. */
    fun update(data: JSONObject) {
        // The whole object is replaced, not merged: a key absent from data falls back to its
        // default even if an earlier answer had it.
        values = data
        SPManager.putString(CACHE_KEY, data.toString())
    }

    /** 启动页拉起会员页：0 不拉起，1 会员开通页，2 会员充值页（老用户 / 新用户） */
    val splashVipStartType: Int get() = values().optInt("splashVipStartType", 0)
    val splashVipChargeType: Int get() = values().optInt("splashVipChargeType", 0)

    val isWeipayChannelEnabled: Boolean get() = values().optBoolean("isWeipayChannelEnabled", true)
    val isAlipayChannelEnabled: Boolean get() = values().optBoolean("isAlipayChannelEnabled", true)
    val alipayChannel: Int get() = values().optInt("alipayChannel", 1)
    val weipayChannel: Int get() = values().optInt("weipayChannel", 2)
    val isPayWithoutLoginEnabled: Boolean get() = values().optBoolean("isPayWithoutLoginEnabled", false)

    val textTransMaxLength: Int get() = values().optInt("textTransMaxLength", 5000)
    val audioConvertRetryTimes: Int get() = values().optInt("audioConvertRetryTimes", 3)
    val audioPlayerType: Int get() = values().optInt("audioPlayerType", 0)

    /**
     * Reads the key isTelroLixEnabled, which differs from the method name, so search by the key
     * when changing it.
     */
    fun isTextToAudioEnabled(): Boolean = values().optBoolean("isTelroLixEnabled", true)
    fun isAdInteraEnabled(): Boolean = values().optBoolean("isAdInteraEnabled", false)
    fun isAdInteraResumeEnabled(): Boolean = values().optBoolean("isAdInteraResumeEnabled", false)
    fun isAdRewardEnabled(): Boolean = values().optBoolean("isAdRewardEnabled", false)
    fun isAdSelfStatEnabled(): Boolean = values().optBoolean("isAdSelfStatEnabled", false)
    fun isInviteDialogEnabled(): Boolean = values().optBoolean("isInviteDialogEnabled", false)
    fun isVipExitDialogEnabled(): Boolean = values().optBoolean("isVipExitDialogEnabled", true)

    /**
     * The default is 60 * 60 * 1000 = 3,600,000 ms, one hour; the next default is 60,000 ms, one
     * minute.
     */
    fun getSingleRecordingTimeMs(): Long = values().optLong("singleRecordingTimeMs", 60 * 60 * 1000L)
    fun getAudioTranslateMaxDurationMs(): Long = values().optLong("melvaRelMaxDurationMs", 60 * 1000L)

    /** 0 leaves the importer's own limit in force. */
    fun getImportAudioMaxDurationMs(): Long = values().optLong("importAudioMaxDurationMs", 0L)
    fun getImportVideoMaxDurationMs(): Long = values().optLong("importVideoMaxDurationMs", 0L)

    fun getContactQykfUrl(): String = values().optString("contactQykfUrl", "")
}
