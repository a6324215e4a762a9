/*
 * Full-width dialog that presents one chosen coupon's saving with a running countdown and sends
 * the user to the VIP charge screen on an image tap. The coupon list must be supplied before the
 * view is initialised; price texts are filled once from the selected coupon. The countdown comes
 * from SessionCooldown, restarts with a freshly read remaining time each time it finishes, and is
 * cancelled when the dialog is dismissed.
 */
package com.zalnevan.recording.home.widget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recording.binding.RedPacketUseBinding
import app.channel.SessionCooldown
import com.zalnevan.recording.module.coupon.objects.RecordCouponEntity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.AppInfoHelper
import java.text.DecimalFormat
import listener.DebouncedClickListener

/**
 * 红包使用弹窗
 */
class RecordRedPacketUseDialog : KiiBaseDialog<RedPacketUseBinding>() {

    /**
     * Each hour, minute and second value is printed with at least two digits, so 7 becomes "07".
     */
    private var mDecimalFormat: DecimalFormat = DecimalFormat("00")
    private var mCountDownTimer: CountDownTimer? = null
    private var mCouponValues: List<RecordCouponEntity>? = null

    override fun getDialogWidth(): Int {
        return AppInfoHelper.getDisplayWidth()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mCountDownTimer?.cancel()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
        binding.imageView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
                RecordVipChargeActivity.launcher.launch(context, "home_dialog_yhq_lq")
            }
        })
        refreshRedPacketViews()
        startCountDownTimer()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshRedPacketViews() {
        val pairs = getShowCouponValues()
        // The early return leaves the inflated texts in place when the list is null or empty.
        val showCoupon = pairs.first ?: return
        // 红包信息
        binding.priceView.text = "${showCoupon.denomination}"
        // Prices here carry the ¥ sign; the original price is built from productPrice plus
        // denomination.
        binding.descView.text = "原价¥${showCoupon.productPrice + showCoupon.denomination}，使用优惠券立省¥${showCoupon.denomination}元"
    }

    /**
     * Flagged coupons (isVipStatus or isPopDialog) are never placed in second, and a later flagged
     * one replaces an earlier one. For example, [A(vip), B, C(pop)] gives (C, [B]), and [B, E]
     * with no flags gives (B, [B, E]).
     */
    private fun getShowCouponValues(): Pair<RecordCouponEntity?, List<RecordCouponEntity>?> {
        val showCouponValue = mutableListOf<RecordCouponEntity>()
        var vipStatusCoupon : RecordCouponEntity? = null
        mCouponValues?.forEach {
            if(it.isVipStatus || it.isPopDialog) {
                vipStatusCoupon = it
            } else {
                showCouponValue.add(it)
            }
        }
        vipStatusCoupon = vipStatusCoupon ?: showCouponValue.firstOrNull()
        return Pair(vipStatusCoupon, showCouponValue)
    }

    private fun startCountDownTimer() {
        // Any running timer is stopped first so that restarts from onFinish never stack timers.
        mCountDownTimer?.cancel()
        val timeLeft = SessionCooldown.getRemainingMillis()
        mCountDownTimer = object : CountDownTimer(timeLeft, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                refreshLeftTimeViews(millisUntilFinished)
            }

            override fun onFinish() {
                startCountDownTimer()
            }
        }
        mCountDownTimer?.start()
    }

    private fun refreshLeftTimeViews(millisUntilFinished: Long) {
        // Ticks that arrive while the dialog is not active leave the views untouched.
        if (!isDialogActive()) {
            return
        }
        // For example, 7384000 ms is 2 hours; the remainder of 184000 ms is 3 minutes, and 4000 ms
        // is 4 seconds, shown as 02, 03 and 04.
        val millisHour = millisUntilFinished / 3600000L
        val millisMinute = (millisUntilFinished % 3600000L) / 60000L
        val millisSecond = (millisUntilFinished % 60000L) / 1000L
        binding.hourView.text = mDecimalFormat.format(millisHour)
        binding.minuteView.text = mDecimalFormat.format(millisMinute)
        binding.secondView.text = mDecimalFormat.format(millisSecond)
    }

    /**
     * Only stores the list; the views read it once, during onInitializeView.
     */
    fun setCouponValues(couponValues: List<RecordCouponEntity>?) {
        this.mCouponValues = couponValues
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): RedPacketUseBinding {
        return RedPacketUseBinding.inflate(inflater, container, attachToRoot)
    }

}
