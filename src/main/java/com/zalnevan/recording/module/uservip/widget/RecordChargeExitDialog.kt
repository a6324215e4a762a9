/*
 * Bottom dialog shown when leaving the charge screen: it shows coupon prices, lets the user pick
 * WeChat (code 2) or Alipay (code 1) and runs a countdown. Callers set the listener, coupon, pay
 * method and agreement flag before showing, because onInitializeView reads them once.
 * Initialization wires the clicks, then chooses which pay buttons are visible, then fills the
 * prices, then starts the timer. The close and pay buttons dismiss first and then notify the
 * listener, and dismissing cancels the timer.
 */
package com.zalnevan.recording.module.uservip.widget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.channel.SessionCooldown
import app.recording.binding.DialogChargeExitBinding
import listener.DebouncedClickListener
import com.zalnevan.recording.R
import com.zalnevan.recording.config.RemoteConfig
import com.zalnevan.recording.module.coupon.objects.RecordCouponEntity
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import java.text.DecimalFormat

/**
 * 退出挽留弹窗
 *
 */
class RecordChargeExitDialog : KiiBaseDialog<DialogChargeExitBinding>() {

    /**
     * onExitCancel fires from the close button. onPayConfirm receives the method code selected at
     * the time the pay button is tapped.
     */
    interface ChargeExitListener {
        fun onExitCancel()
        fun onPayConfirm(payMethod: Int)
    }

    /**
     * When true, refreshPayMethodVisible shows only Alipay, whatever the remote channel flags say.
     */
    private var mIsAgreement: Boolean = false

    // 2: 微信支付, 1: 支付宝
    private var mSelectPayMethod: Int = 2
    /**
     * When null, refreshChargeExitViews changes nothing and the price views keep their layout
     * text.
     */
    private var mShowCoupon: RecordCouponEntity? = null
    private var mCountDownTimer: CountDownTimer? = null
    private var mChargeExitListener: ChargeExitListener? = null

    /**
     * Pads each time part to two digits, so 5 becomes "05". Values of 100 or more keep all their
     * digits.
     */
    private var mDecimalFormat = DecimalFormat("00")
    fun setOnChargeExitListener(listener: ChargeExitListener?) {
        mChargeExitListener = listener
    }

    fun setForeverCoupon(coupon: RecordCouponEntity?) {
        mShowCoupon = coupon
    }

    /**
     * Stops the timer so ticks do not keep firing after the dialog is gone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mCountDownTimer?.cancel()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        getBinding().closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Dismisses before notifying, so the listener runs with the dialog already
                // closing.
                dismissAllowingStateLoss()
                mChargeExitListener?.onExitCancel()
            }
        })
        getBinding().bottomChargeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
                mChargeExitListener?.onPayConfirm(mSelectPayMethod)
            }
        })
        getBinding().weipayView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Selection state and the method code change together, so the pay button later
                // reports the method the user sees as selected.
                getBinding().weipayView.isSelected = true
                getBinding().alipayView.isSelected = false
                mSelectPayMethod = 2
            }
        })
        getBinding().alipayView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                getBinding().weipayView.isSelected = false
                getBinding().alipayView.isSelected = true
                mSelectPayMethod = 1
            }
        })
        // The visibility step can overwrite mSelectPayMethod, so it runs before any pay click can
        // read the value.
        refreshPayMethodVisible()
        refreshChargeExitViews()
        startCountDownTimer()
    }

    override fun getDialogStyle(): Int = R.style.Theme_RecordBottomDialog

    override fun getWindowGravity(): Int = Gravity.BOTTOM

    override fun getWindowAnimation(): Int = R.style.RecordBottomAnimation

    override fun getDialogWidth(): Int = ScreenUtils.getScreenWidth()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): DialogChargeExitBinding {
        return DialogChargeExitBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Sets only the initial choice. refreshPayMethodVisible may replace it when only one channel
     * is enabled or the user is an agreement user.
     */
    fun setCurrentPayMethod(payMethod: Int) {
        mSelectPayMethod = payMethod
    }

    fun setIsAgreement(boolean: Boolean) {
        mIsAgreement = boolean
    }

    @SuppressLint("SetTextI18n")
    private fun refreshChargeExitViews() {
        mShowCoupon?.run {
            // Shows productPrice plus denomination as the everyday price, denomination as the
            // saving and productPrice as the amount charged.
            getBinding().everyDayPriceView1.text = "日常价￥${this.productPrice + this.denomination}"
            getBinding().everyDayPriceView2.text = "日常价￥${this.productPrice + this.denomination}"
            getBinding().realPriceView.text = this.productPrice.toString()
            getBinding().countPriceView.text = this.denomination.toString()
            getBinding().bottomChargeText.text = "立即开通￥${this.productPrice}"
        }
    }

    private fun refreshLeftTimeViews(leftTimeMillis: Long) {
        // Timer ticks can arrive after the view is detached, so updates are skipped then.
        if (!isDialogActive()) {
            return
        }
        // Example: 3,725,000 ms gives hour 1, minute 125,000 / 60,000 = 2 and second 5,000 / 1,000
        // = 5, shown as 01 02 05.
        val hour: Long = (leftTimeMillis / (60 * 60 * 1000))
        val minute: Long = (leftTimeMillis % (60 * 60 * 1000)) / (60 * 1000)
        val second: Long = (leftTimeMillis % (60 * 1000)) / 1000
        getBinding().cdHourView.text = mDecimalFormat.format(hour)
        getBinding().cdMinuteView.text = mDecimalFormat.format(minute)
        getBinding().cdSecondView.text = mDecimalFormat.format(second)
    }

    private fun refreshPayMethodVisible() {
        val weipayEnabled = RemoteConfig.isWeipayChannelEnabled
        val alipayEnabled = RemoteConfig.isAlipayChannelEnabled
        // With both channels enabled, or both disabled, both buttons are shown and the caller's
        // selection is kept.
        if (weipayEnabled && !alipayEnabled) {
            // 只显示微信，居中
            getBinding().weipayView.visibility = View.VISIBLE
            getBinding().weipayView.gravity = Gravity.CENTER
            getBinding().alipayView.visibility = View.GONE
            mSelectPayMethod = 2
        } else if (!weipayEnabled && alipayEnabled) {
            // 只显示支付宝，居中
            getBinding().weipayView.visibility = View.GONE
            getBinding().alipayView.visibility = View.VISIBLE
            getBinding().alipayView.gravity = Gravity.CENTER
            mSelectPayMethod = 1
        } else {
            getBinding().weipayView.visibility = View.VISIBLE
            getBinding().weipayView.gravity = Gravity.CENTER
            getBinding().alipayView.visibility = View.VISIBLE
            getBinding().alipayView.gravity = Gravity.CENTER
        }
        // 协议用户只展示支付宝
        if (mIsAgreement) {
            getBinding().weipayView.visibility = View.GONE
            getBinding().alipayView.visibility = View.VISIBLE
            getBinding().alipayView.gravity = Gravity.CENTER
            mSelectPayMethod = 1
        }
        // Code 2 selects WeChat; any other value selects Alipay.
        if (mSelectPayMethod == 2) {
            getBinding().weipayView.isSelected = true
            getBinding().alipayView.isSelected = false
        } else {
            getBinding().weipayView.isSelected = false
            getBinding().alipayView.isSelected = true
        }
    }

    private fun startCountDownTimer() {
        // Cancels any running timer first so two timers never update the same views.
        mCountDownTimer?.cancel()
        // The countdown length comes from SessionCooldown on each start, with one tick per second.
        val recordExitCutDown = SessionCooldown.getRemainingMillis()
        mCountDownTimer = object : CountDownTimer(recordExitCutDown, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                refreshLeftTimeViews(millisUntilFinished)
            }

            override fun onFinish() {
                // When the countdown ends it restarts, reading a fresh remaining time, so the
                // clock keeps running while the dialog is open.
                startCountDownTimer()
            }
        }
        mCountDownTimer?.start()
    }

}
