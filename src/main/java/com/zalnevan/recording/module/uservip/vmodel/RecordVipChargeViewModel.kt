/*
 * Holds the state of the VIP charge screen: the product list, the agreement URL, the coupons and a
 * repeating countdown. fetchVipProducts loads products with the session token and app info and
 * posts the result to a LiveData pair whose first value is false on failure; the URL is stored
 * only on success. startCountDown posts the remaining milliseconds on each tick and restarts
 * itself when done until onCleared cancels it. Coupons are read once at creation and looked up by
 * product id.
 */
package com.zalnevan.recording.module.uservip.vmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnevan.recording.home.helper.CountdownDurationProvider
import com.zalnevan.recording.module.coupon.objects.RecordCouponEntity
import com.zalnevan.recording.module.ucenter.objects.RecordUserVIPInfo
import com.zalnevan.recording.module.ucenter.objects.RecordVIPProduct
import com.zalnevan.recording.module.ucenter.objects.RecordVIPProducts
import account.AppInfoProvider
import coupon.CouponRepository
import vipproduct.VipProductApi
import session.UserSession
import callback.ApiCallback
import vipinfo.UserVipRepository

class RecordVipChargeViewModel : ViewModel() {

    private var mCountDownInterval = 1000L

    /**
     * Fetched once when the ViewModel is created.
     */
    private val mVipProductCoupons = CouponRepository.getCoupons()
    /**
     * The first value is a() from the response, or false on failure; the second is the product
     * list, or null on failure.
     */
    private val mVIPProductData = MutableLiveData<Pair<Boolean, List<RecordVIPProduct>?>>()
    private val mMillisLeftData = MutableLiveData<Long>()

    private var mVipAgreementUrl: String? = null
    private var mCountDownTimer: CountDownTimer? = null

    fun getUserVipInfo(): RecordUserVIPInfo? {
        return UserVipRepository.getUserVipInfo()
    }

    override fun onCleared() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    fun getVipProductData(): LiveData<Pair<Boolean, List<RecordVIPProduct>?>> {
        return mVIPProductData
    }

    fun getVipAgreementUrl(): String? {
        return mVipAgreementUrl
    }

    fun getMillisLeftData(): LiveData<Long> {
        return mMillisLeftData
    }

    fun startCountDown(interval: Long = 1000L) {
        // Cancelling first keeps only one timer running when this is called again.
        mCountDownTimer?.cancel()
        mCountDownInterval = interval
        mCountDownTimer =
            object : CountDownTimer(CountdownDurationProvider.getDuration(), mCountDownInterval) {
                override fun onTick(millisLeft: Long) {
                    // postValue lets ticks update observers from any thread.
                    mMillisLeftData.postValue(millisLeft)
                }

                // Restarts the countdown with the default interval once it runs out
                override fun onFinish() {
                    startCountDown()
                }
            }
        mCountDownTimer?.start()
    }

    /**
     * 获取会员商品信息
     */
    fun fetchVipProducts() {
        val text = UserSession.getToken()
        val info = AppInfoProvider.getAppInfo()
        VipProductApi.fetchProducts(text, info,
            object : ApiCallback<RecordVIPProducts> {
                override fun onSuccess(data: RecordVIPProducts) {
                    // Assigned before posting, so observers reacting to the new products can
                    // already read the URL.
                    mVipAgreementUrl = data.d()
                    mVIPProductData.postValue(data.a() to data.e())
                }

                override fun onFailure(code: Int, message: String?) {
                    mVIPProductData.postValue(false to null)
                }
            })
    }

    fun getCouponByProductId(productId: String?): RecordCouponEntity? {
        // A null or empty id or coupon list returns null without scanning.
        if (productId.isNullOrEmpty() || mVipProductCoupons.isNullOrEmpty()) {
            return null
        }
        mVipProductCoupons.forEach {
            // Compares h() as text, so the first coupon whose h() string equals the id is
            // returned.
            if (it.h().toString() == productId) {
                return it
            }
        }
        return null
    }
}
