/*
 * Offers a discount on an order the user created but did not pay. It fills the title, the
 * struck-through original price, the coupon price and a per-day price from one RecordCouponEntity.
 * setShowCoupon must be called before the view is initialised, because the texts are filled only
 * once, during onInitializeView. Without a coupon, those text views stay as inflated. Taps on the
 * image or the close view dismiss the dialog first and then report through NotPayOrderListener.
 */
package com.zalnevan.recording.home.widget

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recording.binding.DialogNotPayOrderBinding
import com.zalnevan.recording.module.coupon.objects.RecordCouponEntity
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.RichTextBuilder as SpannableTextBuilder
import dimen.DpUtils
import listener.DebouncedClickListener
import kotlin.math.min

/**
 * 未支付订单优惠弹窗
 */
class RecordNotPayOrderDialog : KiiBaseDialog<DialogNotPayOrderBinding>() {

    private var mListener: NotPayOrderListener? = null
    private var mShowCoupon: RecordCouponEntity? = null

    override fun getDialogWidth(): Int {
        val defaultWidth = super.getDialogWidth()
        val maxWidth = DpUtils.dpToPx(270).toInt()
        return min(maxWidth, defaultWidth)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
                mListener?.onCloseClick()
            }
        })
        binding.imageView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
                mListener?.onPayClick()
            }
        })
        refreshNotPayViews()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshNotPayViews() {
        // The strike-through flag is OR-ed onto the existing paint flags and applied before the
        // null check, so the original price is struck out even when no coupon is set.
        binding.originPrice.paintFlags = binding.originPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val showCoupon = mShowCoupon ?: return

        // 标题内容
        binding.titleTextView.text = "您刚刚创建了订单但没有支付，${showCoupon.vipTitle}会员正在打折促销哦～"
        binding.couponTextView.text = "${showCoupon.vipTitle}会员限时特价"

        // 价格内容
        binding.originPrice.text = "原价¥${showCoupon.productPrice + showCoupon.denomination}"
        binding.priceView.text = "${showCoupon.denomination}"

        // 描述信息
        binding.everyDayPriceView.text = SpannableTextBuilder().apply {
            append("每天只要")
            // The daily price goes between the fixed text pieces with size argument 20 and colour
            // #FA2139.
            appendSized(showCoupon.dailyPrice, 20, Color.parseColor("#FA2139"))
            append("元！")
        }.build()
    }

    fun setListener(listener: NotPayOrderListener?) {
        this.mListener = listener
    }

    /**
     * Only stores the coupon; setting it after the views are filled does not refresh them.
     */
    fun setShowCoupon(coupon: RecordCouponEntity?) {
        this.mShowCoupon = coupon
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): DialogNotPayOrderBinding {
        return DialogNotPayOrderBinding.inflate(inflater, container, attachToRoot)
    }

    interface NotPayOrderListener {
        fun onPayClick()
        fun onCloseClick()
    }

}
