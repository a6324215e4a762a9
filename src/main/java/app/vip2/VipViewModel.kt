/*
 * Backs a VIP screen with three pieces of state. It exposes a repeating cooldown countdown and the
 * fetched VIP product list as LiveData, and holds coupons read once when the view model is built.
 * startCountdown replaces any running timer and restarts itself when time runs out.
 * loadVipProducts publishes a (trial available, products) pair on both success and failure.
 * onCleared stops the timer.
 */
package app.vip2

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountSession
import app.account2.UserCenterFacade
import app.channel.SessionCooldown
import app.coupon.CouponCache
import app.device.DeviceIdStore
import app.usercenter.RecordUserCenterService
import com.zalnevan.recording.module.coupon.objects.RecordCouponEntity
import com.zalnevan.recording.module.ucenter.objects.RecordUserVIPInfo
import com.zalnevan.recording.module.ucenter.objects.RecordVIPProduct
import com.zalnevan.recording.module.ucenter.objects.RecordVIPProducts
import recording.api.ResultCallback

class VipViewModel : ViewModel() {

    val countdown: LiveData<Long>
        get() = countdownData
    private val countdownData = MutableLiveData<Long>()
    private var countdownTimer: CountDownTimer? = null
    /**
     * On success the first value is isTrialAvailable and the second the product list. On failure
     * the pair is (false, null).
     */
    private val vipProductsData = MutableLiveData<Pair<Boolean, List<RecordVIPProduct>?>>()
    val vipProducts: LiveData<Pair<Boolean, List<RecordVIPProduct>?>> get() = vipProductsData
    val vipInfo: RecordUserVIPInfo? get() = AccountSession.getVipInfo()
    private var tickIntervalMs: Long = 1000

    /**
     * Read once at construction, so coupons cached later are not seen.
     */
    private val coupons = CouponCache.getValidCoupons()
    var couponCode: String? = null
        private set

    override fun onCleared() {
        // Cancelling keeps the timer from writing to LiveData after the view model is gone.
        countdownTimer?.cancel()
        countdownTimer = null
    }

    fun findCouponById(couponId: String?): RecordCouponEntity? {
        if (couponId.isNullOrEmpty()) {
            return null
        }
        val coupons = coupons ?: return null
        coupons.forEach {
            // Matches on productId's string form. With productId 42, only the id "42" returns that
            // coupon.
            if (it.productId.toString() == couponId) {
                return it
            }
        }
        return null
    }

    fun startCountdown(interval: Long = 1000) {
        // Any earlier timer is cancelled first, so only one ever ticks.
        countdownTimer?.cancel()
        tickIntervalMs = interval
        // Uses the cooldown left at this moment. With 5000 ms left and interval 1000, ticks
        // publish roughly 5000, 4000 and onward, and then onFinish restarts the timer.
        countdownTimer = object: CountDownTimer(SessionCooldown.getRemainingMillis(), tickIntervalMs) {
            override fun onTick(millisUntilFinished: Long) {
                countdownData.value = millisUntilFinished
            }

            override fun onFinish() {
                // Start over with the default interval once the time has run out.
                startCountdown()
            }
        }
        // An empty or missing couponId returns null before the cache is read.
        countdownTimer?.start()
    }

    fun loadVipProducts() {
        RecordUserCenterService.fetchVipProducts(UserCenterFacade.getToken(), DeviceIdStore.getDeviceId(), object : ResultCallback<RecordVIPProducts> {
            override fun onSuccess(data: RecordVIPProducts) {
                couponCode = data.vipAgreementUrl
                vipProductsData.value = Pair(data.isTrialAvailable, data.vipProducts)
            }
            override fun onFailure(code: Int, msg: String?) {
                vipProductsData.value = Pair(false, null)
            }
        })
    }
}
