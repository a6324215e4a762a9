/*
 * Holds the signed-in account profile and membership info as LiveData, fed by listeners registered
 * with UserCenterFacade. initSdk has to run first so that login and profile events reach
 * profileLive. A login, checkLogin or ensureDeviceId then leads into requestVipInfo, which fetches
 * membership data and posts it, paired with an optional intent string, into vipLive. The same data
 * is cached under a key built from the token, or from the device id when there is no token, and
 * that cache seeds vipLive when the object first loads. inFlight and lastCheckTime are shared
 * state that throttle requestVipInfo.
 */
package app.account

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account2.UserCenterFacade
import account.AccountListener
import account.AppInfoProvider
import account.LoginListener
import account.ProfileFetchCallback
import app.channel.LoginSession
import app.device.DeviceIdStore
import app.protocol.AgreementManager
import app.storage.CacheManager
import app.track.StatReporter
import app.usercenter.RecordUserCenterService
import com.zalnevan.recording.R
import com.zalnevan.recording.module.ucenter.objects.RecordDeviceIDInfo
import com.zalnevan.recording.module.ucenter.objects.RecordUserVIPInfo
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import kotlin.math.abs
import recording.api.ResultCallback

/**
 * 账号 / 会员状态集中管理器。
 * 维护 accountProfile 以及 vipInfo 相关 LiveData，并负责 SDK 账号回调的注册。
 */
object AccountSession {
    const val loginSuccessAction = "login_success"
    const val extraShowRpu = "extra_show_rpu"

    val profileLive = MutableLiveData<AccountProfile?>()

    /**
     * Seeded from the cache during object initialization, so isVip and getVipInfo can answer
     * before any network call. The second pair value is the intent given to requestVipInfo, and it
     * is null for this seed.
     */
    val vipLive = MutableLiveData<Pair<RecordUserVIPInfo?, String?>?>(
        Pair(loadStoredVipInfo(), null)
    )

    /**
     * True while a membership fetch is outstanding; requestVipInfo drops every call made in that
     * window, forced ones included.
     */
    private var inFlight: Boolean = false
    /**
     * Epoch millis of the last started fetch; the starting value 0 makes the first unforced call
     * due.
     */
    private var lastCheckTime: Long = 0

    private val appInfoProvider = object : AppInfoProvider {
        override fun isDebugMode(): Boolean = false

        override fun getAppName(): String? = AgreementManager.getAppName()

        override fun getAppIcon(): Int = R.mipmap.record_ic_launcher

        override fun openPrivacyPolicy() {
            AgreementManager.showPrivacyPolicy()
        }

        override fun openUserAgreement() {
            AgreementManager.showUserAgreement()
        }

        override fun getAppVersion(): String? = AgreementManager.getAppVersion()
    }

    /**
     * On success the listener reports the user id, publishes the profile and forces a membership
     * fetch tagged with loginSuccessAction, so observers can tell that update came from a login.
     * Cancel and logout both clear the two LiveData.
     */
    private val loginListener = object : LoginListener {
        override fun onLoginSuccess(
            accountProfile: AccountProfile,
            token: AccountToken,
            bundle: Bundle?
        ) {
            StatReporter.reportAccountId(accountProfile.userId)
            profileLive.postValue(accountProfile)
            requestVipInfo(true, loginSuccessAction)
        }

        override fun onLoginCancel() {
            profileLive.postValue(null)
            vipLive.postValue(null)
        }

        override fun onLogout() {
            profileLive.postValue(null)
            vipLive.postValue(null)
        }
    }

    /**
     * Every profile event, whether loaded, updated, bound or changed, simply republishes the
     * profile.
     */
    private val profileListener = object : AccountListener {
        override fun onProfileLoaded(accountProfile: AccountProfile) {
            profileLive.postValue(accountProfile)
        }

        override fun onProfileUpdated(accountProfile: AccountProfile) {
            profileLive.postValue(accountProfile)
        }

        override fun onProfileBound(accountProfile: AccountProfile) {
            profileLive.postValue(accountProfile)
        }

        override fun onProfileChanged(profile: AccountProfile) {
            profileLive.postValue(profile)
        }
    }

    /**
     * Without this registration, login and profile events never reach profileLive.
     */
    fun initSdk() {
        UserCenterFacade.saveSession("WX_APP_ID_PLACEHOLDER", "APP_SECRET_PLACEHOLDER")
        UserCenterFacade.addAuthListener(appInfoProvider)
        UserCenterFacade.addTokenCallback(loginListener)
        UserCenterFacade.addAccountCallback(profileListener)
    }

    fun getProfileLiveData(): LiveData<AccountProfile?> = profileLive

    fun getVipLiveData(): LiveData<Pair<RecordUserVIPInfo?, String?>?> = vipLive

    fun getVipInfo(): RecordUserVIPInfo? = vipLive.value?.first

    /**
     * A null cached value or a null info gives false; otherwise the result comes from isForever.
     */
    fun isVip(): Boolean = vipLive.value?.first?.isForever() ?: false

    fun isVipExpired(): Boolean = vipLive.value?.first?.isVipActive() ?: false

    /**
     * There are three paths. When logged in, it waits for the profile and then forces a fetch.
     * When a device id is stored, it forces a fetch right away. Otherwise it fetches device info
     * first and forces a fetch only on success; a failure posts nothing.
     */
    fun checkLogin() {
        if (UserCenterFacade.isLoggedIn()) {
            UserCenterFacade.setSessionListener(object : ProfileFetchCallback {
                override fun onSuccess(accountProfile: AccountProfile) {
                    profileLive.postValue(accountProfile)
                    requestVipInfo(true)
                }
            })
            return
        }
        if (!DeviceIdStore.getDeviceId().isNullOrEmpty()) {
            requestVipInfo(true)
            return
        }
        RecordUserCenterService.fetchDeviceInfo(object : ResultCallback<RecordDeviceIDInfo> {
            override fun onSuccess(data: RecordDeviceIDInfo) {
                requestVipInfo(true)
            }
            override fun onFailure(code: Int, msg: String?) {
                super.onFailure(code, msg)
            }
        })
    }

    /**
     * Same as the last branch of checkLogin, but it returns at once when a device id already
     * exists.
     */
    fun ensureDeviceId() {
        if (!DeviceIdStore.getDeviceId().isNullOrEmpty()) {
            return
        }
        RecordUserCenterService.fetchDeviceInfo(object : ResultCallback<RecordDeviceIDInfo> {
            override fun onSuccess(data: RecordDeviceIDInfo) {
                requestVipInfo(true)
            }
            override fun onFailure(code: Int, msg: String?) {
                super.onFailure(code, msg)
            }
        })
    }

    /**
     * Unforced calls pass only when isRefreshDue. lastCheckTime is set at the start of a request,
     * so the throttle counts from when a request begins rather than when it ends.
     */
    fun requestVipInfo(forceRefresh: Boolean = false, intent: String? = null) {
        if (inFlight) return
        if (!forceRefresh && !isRefreshDue()) return
        inFlight = true
        lastCheckTime = System.currentTimeMillis()
        val token = UserCenterFacade.getToken()
        val deviceId = DeviceIdStore.getDeviceId()
        // token and deviceId are read before the request, so the cache key written in onSuccess
        // matches the identity the request was made with.
        RecordUserCenterService.fetchUserVipInfo(token, deviceId, object : ResultCallback<RecordUserVIPInfo> {
            override fun onSuccess(data: RecordUserVIPInfo) {
                inFlight = false
                if (data.isVipActive()) {
                    LoginSession.saveLoginInfo()
                }
                vipLive.postValue(Pair(data, intent))
                // The key uses the same preference as loadStoredVipInfo, token first and device id
                // second, so a later load finds this entry.
                saveVipInfo(if (token.isNullOrEmpty()) deviceId else token, data)
            }

            override fun onFailure(code: Int, msg: String?) {
                inFlight = false
                // Only codes 1000 and 1002 clear vipLive; any other failure keeps the last posted
                // value.
                if (code != 1000 && code != 1002) return
                vipLive.postValue(null)
            }
        })
    }

    fun isRefreshDue(): Boolean {
        // abs makes a clock set backwards count as elapsed time too. For example, a last check at
        // 10,000 and now 15,000 gives 5,000, which is not due; at 16,001 the gap is 6,001, which
        // is due.
        val deltaMs = abs(System.currentTimeMillis() - lastCheckTime)
        return deltaMs > 6_000L
    }

    fun loadStoredVipInfo(): RecordUserVIPInfo? {
        val token = UserCenterFacade.getToken()
        val infoKey = vipInfoKey(
            if (token.isNullOrEmpty()) DeviceIdStore.getDeviceId() else token
        )
        if (infoKey.isNullOrEmpty()) return null
        // A missing entry gives null; an entry of another type would throw ClassCastException from
        // the cast.
        return CacheManager.get(infoKey) as RecordUserVIPInfo?
    }

    fun saveVipInfo(token: String?, data: RecordUserVIPInfo?) {
        val infoKey = vipInfoKey(token)
        // With neither a token nor a device id the key is null, and nothing is cached.
        if (!infoKey.isNullOrEmpty()) {
            CacheManager.put(infoKey, data)
        }
    }

    fun vipInfoKey(token: String?): String? {
        // For example, "abc" becomes "abc_vip_information", while null or "" gives null.
        return if (token.isNullOrEmpty()) null else "${token}_vip_information"
    }

    fun registerLoginListener() {
        UserCenterFacade.addTokenListener(loginListener)
    }
}
