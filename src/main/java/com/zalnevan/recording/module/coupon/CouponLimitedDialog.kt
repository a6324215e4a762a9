/*
 * Shows a limited-time coupon offer with prices taken from the coupon JSON cached in SPManager and
 * a minutes/seconds countdown. onInitializeView wires the two buttons, so each runs its
 * caller-supplied listener and then dismisses, fills in the prices, and starts a CountDownHelper
 * whose length depends on a first-enter time stored in SPManager. Each tick saves the remaining
 * time, so reopening within 30 minutes resumes from the saved value. When the countdown finishes,
 * the first-enter time is reset to now. stopTimer runs before every new timer and on dismiss, so
 * at most one timer feeds the views and preferences.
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
import com.sound.recorder.common.timer.CountDownHelper
import com.sound.recorder.common.utils.TimeFormatter
import com.sound.recorder.databinding.CouponLimitedBinding
import com.sound.recorder.module.promotion.CouponListTypeToken
import listener.DebouncedClickListener
import json.GsonProvider
import logging.Logger
import app.storage.SPManager
import com.dordenia.common.app.KiiBaseDialog
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class CouponLimitedDialog : KiiBaseDialog<CouponLimitedBinding>(),
    CountDownHelper.CountDownListener {

    /**
     * Read when the button is clicked, so it can be set any time before then; it may be null, and
     * the dialog still dismisses.
     */
    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeClickListener: View.OnClickListener? = null

    /**
     * Non-null only while a countdown is running for this dialog instance.
     */
    private var mTimer: CountDownHelper? = null

    /**
     * Stops the timer so ticks no longer overwrite the stored remaining time after the dialog is
     * closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stopTimer()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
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

        // 30-minute offer window, measured from the first-enter time stored in SPManager.
        val firstCountTime = TimeUnit.MINUTES.toMillis(30)
        // Destroys any timer left from an earlier initialisation before a new one replaces it.
        stopTimer()
        mTimer = CountDownHelper()
        mTimer?.setCountDownListener(this)
        // 0 means no first-enter time has been recorded yet.
        var firstEnterTime =
            SPManager.getLong("sp_new_user_first_enter_time_key", 0L)
        if (0L == firstEnterTime) {
            // 第一次进入
            Logger.d("CouponLimitedDialog", "first count: ${System.currentTimeMillis()}")
            firstEnterTime = System.currentTimeMillis()
            SPManager.putLong("sp_new_user_first_enter_time_key", firstEnterTime)
            mTimer?.setCountDownTime(firstCountTime)
        } else {
            // 重复进入
            val sub = System.currentTimeMillis() - firstEnterTime
            Logger.d("CouponLimitedDialog", "not first count: $sub")
            // A non-positive value means the clock now reads earlier than the stored time; a full
            // 30-minute countdown is used.
            if (sub <= 0) {
                // 时间异常，但还是走正常流程
                mTimer?.setCountDownTime(firstCountTime)
            } else if (sub < firstCountTime) {
                // 30分钟内，继续剩余倒计时
                val firstCountTimeStored =
                    SPManager.getLong("sp_new_user_first_count_time_key", 0L)
                // The resumed length is the last saved tick, not 30 minutes minus sub, so the time
                // while the dialog was closed is not subtracted.
                Logger.d("CouponLimitedDialog", "first 30 min: $firstCountTimeStored")
                mTimer?.setCountDownTime(firstCountTimeStored)
            } else {
                // 超过30分钟，正常流程
                mTimer?.setCountDownTime(firstCountTime)
            }
        }
        mTimer?.start()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ): CouponLimitedBinding {
        return CouponLimitedBinding.inflate(inflater, container, attach)
    }

    /**
     * Saves every tick so a reopen within the window can continue from the last value shown.
     */
    override fun onCountDownTick(tick: Long) {
        refreshTimeView(tick)
        SPManager.putLong("sp_new_user_first_count_time_key", tick)
    }

    /**
     * Starts the next 30-minute window measured from the moment this countdown ended.
     */
    override fun onCountDownFinish() {
        val firstEnterTime = System.currentTimeMillis()
        SPManager.putLong("sp_new_user_first_enter_time_key", firstEnterTime)
    }

    /**
     * Returns this so the two setters can be chained on a new dialog.
     */
    fun setNegativeClickListener(listener: View.OnClickListener?): CouponLimitedDialog {
        mNegativeClickListener = listener
        return this
    }

    fun setPositiveClickListener(listener: View.OnClickListener?): CouponLimitedDialog {
        mPositiveClickListener = listener
        return this
    }

    /**
     * Prices come from the coupon JSON cached in SPManager. Bad JSON, an empty list or a failure
     * during rendering falls back to the defaults, or stays half-filled if the exception comes
     * after some fields are set.
     */
    private fun refreshPriceView() {
        try {
            // Adds strike-through to whatever paintFlags the view already has.
            binding.originalPrice.apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            val couponData = SPManager.getString("sp_coupon_config_key", null)
            var couponList: MutableList<CouponEntity>? = null
            if (!couponData.isNullOrEmpty()) {
                try {
                    couponList = GsonProvider.getGson().fromJson(
                        couponData,
                        CouponListTypeToken().type,
                    )
                } catch (e: Throwable) {
                    Logger.e("Utils.runSafety", e)
                    // Unparsable JSON is treated like no data and leads to showDefaultView.
                    couponList = null
                }
            }
            if (!couponList.isNullOrEmpty()) {
                // 预设三次会员数据
                var planThree: CouponEntity? = null
                var planOne: CouponEntity? = null
                var planOther: CouponEntity? = null
                // If several coupons share a plan id, the last one in the list wins.
                couponList.forEach {
                    if (it.isPlanThree()) {
                        planThree = it
                    } else if (it.isPlanOne()) {
                        planOne = it
                    } else {
                        planOther = it
                    }
                }
                // Falls back to 149 when the plan-3 coupon is missing or has no price.
                val planThreePrice = if (planThree?.productPrice.isNullOrEmpty()) {
                    BigDecimal(149)
                } else {
                    // Non-numeric text makes BigDecimal throw, and the outer catch leaves the
                    // views partly filled.
                    BigDecimal(planThree!!.productPrice)
                }
                val couponPrice = if (planThree?.couponPrice.isNullOrEmpty()) {
                    BigDecimal(100)
                } else {
                    BigDecimal(planThree!!.couponPrice)
                }
                // 券后价
                val couponHint = "券后仅<font color='#FF3F22'>$planThreePrice</font>元"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.couponHint.text = Html.fromHtml(couponHint, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    binding.couponHint.text = Html.fromHtml(couponHint)
                }
                // Original price = price after the coupon + coupon amount. For example, a price of
                // "149" and a denomination of "100" show ¥249, a hint of 149 and 100.
                val defaultPrice = planThreePrice.add(couponPrice)
                val originalPrice = "原价¥${defaultPrice.toString()}"
                binding.originalPrice.text = originalPrice
                val afterPrice = couponPrice.toString()
                // The large discount figure is the coupon amount, not the final price.
                binding.discountPrice.text = afterPrice
            } else {
                showDefaultView()
            }
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    /**
     * Shows fixed values that match what refreshPriceView computes from its own fallbacks: 149,
     * 100 and 249.
     */
    private fun showDefaultView() {
        try {
            val couponHint = "券后仅<font color='#FF3F22'>149</font>元"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.couponHint.text = Html.fromHtml(couponHint, Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding.couponHint.text = Html.fromHtml(couponHint)
            }
            binding.discountPrice.text = "100"
            binding.originalPrice.text = "原价¥249"
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    /**
     * Returns minutes and seconds as separate strings. For example, "12:34" gives ("12", "34"); a
     * null, empty or non-two-part result gives ("00", "00").
     */
    private fun getFormatCountTime(tick: Long): Pair<String, String> {
        val countTime =
            TimeFormatter.formatDateTimeMills(tick, "mm:ss")
        if (countTime.isNullOrEmpty()) {
            return Pair("00", "00")
        }
        val split = countTime.split(":")
        if (split.size == 2) {
            return Pair(split[0], split[1])
        }
        return Pair("00", "00")
    }

    private fun refreshTimeView(tick: Long) {
        val formatCountTime = getFormatCountTime(tick)
        // The text is set later through postRunnable, so isDialogActive is checked when that code
        // runs, not when the tick arrives.
        postRunnable({
            if (isDialogActive()) {
                binding.minuteText.text = formatCountTime.first
                binding.secondText.text = formatCountTime.second
            }
        })
    }

    private fun formatTime(tick: Long): String? {
        return TimeFormatter.formatDateTimeMills(tick, "mm:ss")
    }

    /**
     * Clears the reference, so calling it again does nothing.
     */
    private fun stopTimer() {
        mTimer?.destroy()
        mTimer = null
    }

}
