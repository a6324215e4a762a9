/*
 * Full-width coupon dialog that shows one chosen coupon's saving and a live hours, minutes and
 * seconds countdown, and opens the VIP charge screen when the image is tapped. Coupons are passed
 * in with setCouponValues before display. onInitializeView picks one coupon, fills the price texts
 * once and starts a CountDownTimer whose length comes from SessionCooldown. The timer restarts
 * itself on finish, reading a fresh remaining time each round, and is cancelled in onDismiss.
 */
package com.zalnevan.recording.home.widget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recording.binding.DialogRedPacketGetBinding as RedPacketGetBinding
import app.channel.SessionCooldown
import com.zalnevan.recording.module.coupon.objects.RecordCouponEntity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.AppInfoHelper
import java.text.DecimalFormat
import listener.DebouncedClickListener

/**
 * 红包领取弹窗
 */
class RecordRedPacketGetDialog : KiiBaseDialog<RedPacketGetBinding>() {

    /**
     * The pattern "00" pads each time part to at least two digits, so 5 becomes "05"; hours above
     * 99 print all their digits.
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
        binding.redPacketGetCloseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
        binding.redPacketGetImageView.setOnClickListener(object : DebouncedClickListener() {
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
        // With a null or empty coupon list, nothing is chosen and the price views stay as
        // inflated.
        val showCoupon = pairs.first ?: return
        // 红包信息
        binding.redPacketGetPriceView.text = "${showCoupon.denomination}"
        binding.redPacketGetDescView.text = "原价${showCoupon.productPrice + showCoupon.denomination}，使用优惠券立省${showCoupon.denomination}元"
    }

    private fun startCountDownTimer() {
        // Cancelling first keeps at most one timer alive, since onFinish calls back into this
        // method.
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
        // View updates are skipped whenever the dialog is not active.
        if (!isDialogActive()) {
            return
        }
        // For example, 3725000 ms gives 1 hour; the 125000 ms left over give 2 minutes and the
        // final 5000 ms give 5 seconds, shown as 01, 02 and 05.
        val millisHour = millisUntilFinished / 3600000L
        val millisMinute = (millisUntilFinished % 3600000L) / 60000L
        val millisSecond = (millisUntilFinished % 60000L) / 1000L
        binding.redPacketGetHourView.text = mDecimalFormat.format(millisHour)
        binding.redPacketGetMinuteView.text = mDecimalFormat.format(millisMinute)
        binding.redPacketGetSecondView.text = mDecimalFormat.format(millisSecond)
    }

    /**
     * The last coupon flagged isVipStatus or isPopDialog becomes first. All other coupons go, in
     * order, into second, and if none is flagged the first of those is used. So [A, B(vip),
     * C(pop)] yields (C, [A]), [A, D] yields (A, [A, D]), and null yields (null, []).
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

    fun setCouponValues(couponValues: List<RecordCouponEntity>?) {
        this.mCouponValues = couponValues
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): RedPacketGetBinding {
        return RedPacketGetBinding.inflate(inflater, container, attachToRoot)
    }
}
