/*
 * Combines a tamper check with a membership check. checkPMPersimmon fails at once if isProxyHooked
 * finds that the package manager's internal mPM object is a java.lang.reflect.Proxy; otherwise it
 * returns the result of checkVipStatus. checkVipStatus relies on the RecordUserVIPInfo cached
 * under the current token.
 */
package com.zalnevan.recording.usual.persim

import app.account.AccountSession
import annotations.ApiAnnotation
import app.AppConfig
import com.zalnevan.recording.module.ucenter.objects.RecordUserVIPInfo
import app.storage.CacheManager
import app.account2.UserCenterFacade
import java.lang.reflect.Field
import java.lang.reflect.Proxy

object PersimmonManager {

    /**
     * 包管理器被代理或检测失败时返回true
     */
    @JvmStatic
    @ApiAnnotation
    fun isProxyHooked(): Boolean {
        // Reflection reads the private mPM field. Any exception, such as a missing field or denied
        // access, makes runCatching fail, and that failure is reported as hooked.
        val context = AppConfig.getAppContext()
        val result = kotlin.runCatching {
            val pmField: Field = context.getPackageManager().javaClass.getDeclaredField("mPM")
            pmField.setAccessible(true)
            val pm = pmField.get(context.getPackageManager())
            Proxy::class.java.isAssignableFrom(pm.javaClass)
        }

        if (result.isFailure) {
            return true
        }
        return result.getOrThrow()
    }

    @JvmStatic
    @ApiAnnotation
    fun checkVipStatus(): Boolean {
        // The cache is consulted only when the session reports expiry; otherwise the check passes.
        // A missing cache entry fails the check.
        if (AccountSession.isVipExpired()) {
            val vipInfo = getVipInfo() ?: return false

            // The check passes only for status 2, 3 or 4 with an expiry time, given in seconds and
            // scaled to milliseconds, that is not yet past. Example: an expiry of 1000 s against a
            // current time of 1,000,500 ms gives a negative difference, so the check fails.
            var isPassed = vipInfo.getVipStatus() == 2 || vipInfo.getVipStatus() == 3 || vipInfo.getVipStatus() == 4
            var vipExpire = vipInfo.getVipExpireTime() * 1000 - System.currentTimeMillis() < 0
            return if (!isPassed || vipExpire) {
                false
            } else {
                true
            }
        }
        return true
    }

    @JvmStatic
    @ApiAnnotation
    fun getVipInfo(): RecordUserVIPInfo? {
        // The key is the token plus "_vip_information". The cast is to a nullable type, so a
        // missing entry yields null.
        return CacheManager.get(UserCenterFacade.getToken() + "_vip_information") as RecordUserVIPInfo?
    }

    /**
     * 包管理器被代理时返回false，否则返回会员状态校验结果
     */
    @JvmStatic
    @ApiAnnotation
    fun checkPMPersimmon(): Boolean {
        if (isProxyHooked()) {
            return false
        }

        return checkVipStatus()
    }

}
