/*
 * Shows a coupon offer dialog with a struck-through original price, a discounted final price and a
 * 30-minute countdown that carries over between openings. onInitializeView wires both buttons,
 * fills the prices from a stored JSON coupon list and starts a CountDownHelper. The starting
 * remainder is chosen from two stored values: the time the dialog was first opened and the last
 * remainder saved by onCountDownTick. Each tick updates the minute and second views and saves the
 * remainder. Finishing restarts the stored window, and dismissing stops the helper.
 */
package com.zalnevan.recording.module.coupon

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.app.core.common.countdown.CountDownHelper
import base.app.core.common.time.TimeFormatter
import base.app.core.databinding.CouponUseBinding
import base.app.core.module.coupon.CouponListTypeToken
import listener.DebouncedClickListener
import json.GsonProvider
import logging.Logger
import app.storage.SPManager
import com.dordenia.common.app.KiiBaseDialog
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class CouponUseDialog : KiiBaseDialog<CouponUseBinding>(), CountDownHelper.CountDownListener {

    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeClickListener: View.OnClickListener? = null

    private fun formatTime(time: Long): String {
        return TimeFormatter.format(time, "mm:ss")
    }

    /**
     * Splits the "mm:ss" text into separate minute and second strings; for example "01:30" becomes
     * ("01", "30"). Null, empty or text without exactly one colon falls back to ("00", "00").
     */
    private fun getFormatCountTime(time: Long): Pair<String, String> {
        val countTime = TimeFormatter.format(time, "mm:ss")
        if (countTime.isNullOrEmpty()) return "00" to "00"
        val countTimeArray = countTime.split(":")
        return if (countTimeArray.size == 2) {
            countTimeArray[0] to countTimeArray[1]
        } else {
            "00" to "00"
        }
    }

    /**
     * Prices come from the coupon marked isPlanThree, defaulting to 149 and 100. If the stored
     * JSON is missing, unparsable or an empty list, showDefaultView is used instead. A non-numeric
     * price makes toBigDecimal throw; the outer catch logs it, leaving any views already set in
     * place.
     */
    private fun refreshPriceView() {
        try {
            binding.originalPriceText.paintFlags =
                binding.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            val couponConfigJson = SPManager.getString("sp_coupon_config_key", null)
            val couponList = if (!couponConfigJson.isNullOrEmpty()) {
                try {
                    val type = CouponListTypeToken().type
                    GsonProvider.get().fromJson<List<CouponEntity>>(couponConfigJson, type)
                } catch (e: Throwable) {
                    Logger.error("Utils.runSafety", e)
                    null
                }
            } else {
                null
            }
            if (couponList.isNullOrEmpty()) {
                showDefaultView()
                return
            }

            var priceCoupon: CouponEntity? = null
            var timeCoupon: CouponEntity? = null
            var couponTwo: CouponEntity? = null
            // isPlanThree is checked before isPlanOne, so a coupon with both flags counts as the
            // price coupon. A later entry of the same kind overwrites an earlier one.
            couponList.forEach {
                if (it.isPlanThree) {
                    priceCoupon = it
                } else if (it.isPlanOne) {
                    timeCoupon = it
                } else {
                    couponTwo = it
                }
            }
            val productPrice = if (priceCoupon?.productPrice.isNullOrEmpty()) {
                BigDecimal(149)
            } else {
                priceCoupon!!.productPrice.toBigDecimal()
            }
            val couponPrice = if (priceCoupon?.couponPrice.isNullOrEmpty()) {
                BigDecimal(100)
            } else {
                priceCoupon!!.couponPrice.toBigDecimal()
            }
            val priceHtml = "券后仅<font color='#FF3F22'>${productPrice}</font>元"
            // The two-argument fromHtml needs API 24 (N); older devices use the single-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.finalPriceText.text = Html.fromHtml(priceHtml, Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding.finalPriceText.text = Html.fromHtml(priceHtml)
            }
            // The original price is the final price plus the coupon amount; with the defaults, 149
            // + 100 gives 249.
            binding.originalPriceText.text = "原价¥${productPrice.add(couponPrice)}"
            binding.couponPriceText.text = couponPrice.toString()
            timeCoupon?.couponName
            timeCoupon?.couponPrice
            couponTwo?.couponName
            couponTwo?.couponPrice
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
    }

    /**
     * Formatting happens on the calling thread, and only the view update is posted. The
     * isDialogActive check skips the write if the dialog has gone by the time the runnable runs.
     */
    private fun refreshTimeView(time: Long) {
        val countPair = getFormatCountTime(time)
        postRunnable {
            if (!isDialogActive()) return@postRunnable
            binding.minuteText.setText(countPair.first)
            binding.secondText.setText(countPair.second)
        }
    }

    /**
     * Uses the same defaults as refreshPriceView, so the three numbers stay consistent: 149 + 100
     * = 249.
     */
    private fun showDefaultView() {
        try {
            val priceHtml = "券后仅<font color='#FF3F22'>149</font>元"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.finalPriceText.text = Html.fromHtml(priceHtml, Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding.finalPriceText.text = Html.fromHtml(priceHtml)
            }
            binding.couponPriceText.text = "100"
            binding.originalPriceText.text = "原价¥249"
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
    }

    private var mTimer: CountDownHelper? = null
    /**
     * Clearing the field after stop lets onInitializeView replace the helper and lets onDismiss
     * run more than once without effect.
     */
    private fun stopTimer() {
        if (mTimer != null) {
            mTimer?.stop()
            mTimer = null
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): CouponUseBinding {
        return CouponUseBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The caller's listener runs before the dismiss, so it still sees the dialog showing; a
        // null listener just dismisses.
        binding.positiveButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                mPositiveClickListener?.onClick(view)
                dismissAllowingStateLoss()
            }
        })
        binding.negativeButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                mNegativeClickListener?.onClick(view)
                dismissAllowingStateLoss()
            }
        })
        refreshPriceView()
        // 倒计时
        val countTime: Long = TimeUnit.MINUTES.toMillis(30)
        // Stops any earlier helper first, so a repeated initialisation does not leave two
        // countdowns ticking.
        stopTimer()
        mTimer = CountDownHelper().also {
            it.countDownListener = this
        }
        // 首次进入券使用弹窗的时间
        val useCouponTime: Long = SPManager.getLong("sp_new_user_coupon_use_time_key", 0L)

        // A stored time of 0 means no first opening has been recorded, so the current time is
        // saved and the full 30 minutes is used.
        if (useCouponTime == 0L) { // 首次到券使用弹窗
            Logger.debug(TAG, "first count: " + System.currentTimeMillis())
            SPManager.putLong("sp_new_user_coupon_use_time_key", System.currentTimeMillis())
            mTimer?.remainingMillis = countTime
        } else {
            val passedTime = System.currentTimeMillis() - useCouponTime
            Logger.debug(TAG, "not first count: $passedTime")
            // A zero or negative gap happens when the clock is at or before the stored time, and
            // it restarts the full count.
            if (passedTime <= 0) {
                mTimer?.remainingMillis = countTime
            } else if (passedTime < countTime) {
                // 判断是否处于当前倒计时中，未处于当前倒计时中不会保存当前倒计时时间，所以可以直接获取当前保存的剩余时间
                val prevCountTime = SPManager.getLong("sp_new_use_coupon_use_count_time_key", 0)
                Logger.debug(TAG, "first 30 min: $prevCountTime")
                mTimer?.remainingMillis = prevCountTime
            } else {
                mTimer?.remainingMillis = countTime
            }
        }
        mTimer?.start()
    }

    /**
     * Returns the dialog for chaining. The field is read at click time, so setting it any time
     * before a click takes effect.
     */
    fun setPositiveClickListener(positiveClickListener: View.OnClickListener?): CouponUseDialog {
        mPositiveClickListener = positiveClickListener
        return this
    }

    fun setNegativeClickListener(negativeClickListener: View.OnClickListener?): CouponUseDialog {
        mNegativeClickListener = negativeClickListener
        return this
    }

    /**
     * Stopping on dismiss keeps ticks from writing to storage after the dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stopTimer()
    }

    /**
     * Each tick persists the remainder so a reopening within the window can continue from it.
     */
    override fun onCountDownTick(millisUntilFinished: Long) {
        Logger.debug(TAG, "onCountDownTick: $millisUntilFinished" + ",,," + formatTime(millisUntilFinished))
        refreshTimeView(millisUntilFinished)
        SPManager.putLong(
            "sp_new_use_coupon_use_count_time_key",
            millisUntilFinished
        )
    }

    /**
     * This opens a new window: the stored start becomes now and the saved remainder becomes a full
     * 30 minutes. A reopening soon after therefore resumes at 30:00.
     */
    override fun onCountDownFinish() {
        // 当到达30分钟后，更新首次进入使用券弹窗的时间戳
        SPManager.putLong(
            "sp_new_user_coupon_use_time_key",
            System.currentTimeMillis()
        )
        SPManager.putLong(
            "sp_new_use_coupon_use_count_time_key",
            TimeUnit.MINUTES.toMillis(30)
        )
    }

    companion object {
        private const val TAG: String = "CouponUseDialog"
    }
}
