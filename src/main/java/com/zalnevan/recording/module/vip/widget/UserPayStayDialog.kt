/*
 * A fixed-width dialog that tries to keep the user paying. It shows a struck-through original
 * price next to the current price, with a pay button and a skip button. onInitializeView wires
 * both buttons through debounced listeners; each runs the caller's listener and then dismisses the
 * dialog. It then fills the prices from a coupon list cached as JSON in SPManager. The fluent
 * setters store the listeners, which are read only at click time, so they can be set at any point
 * before a click.
 */
package com.zalnevan.recording.module.vip.widget

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalnevan.recording.module.coupon.CouponEntity
import com.dordenia.common.app.KiiBaseDialog

import com.app.recording.databinding.DialogUserPayStayBinding
import com.app.recording.module.coupon.CouponListTypeToken
import listener.DebouncedClickListener
import json.GsonProvider
import logging.Logger
import app.storage.SPManager
import com.dordenia.common.utils.ScreenUtils

import java.math.BigDecimal

/**
 * 支付挽留页面
 *
 */
class UserPayStayDialog : KiiBaseDialog<DialogUserPayStayBinding>() {

    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeClickListener: View.OnClickListener? = null

    private fun refreshPriceView() {
        try {
            // 显示原价
            binding.tvCoursePriceImage.paintFlags =
                binding.tvCoursePriceImage.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            val couponConfigString: String? = SPManager.getString("sp_coupon_config_key", null)
            val couponList: List<CouponEntity>? = if (couponConfigString.isNullOrEmpty()) {
                null
            } else {
                // If parsing fails, the error is logged and the result is treated as having no
                // coupon config, which leads to showDefaultView.
                try {
                    GsonProvider.get().fromJson<List<CouponEntity>>(
                        couponConfigString,
                        CouponListTypeToken().type
                    )
                } catch (e: Throwable) {
                    Logger.e("Utils.runSafety", e)
                    null
                }
            }
            if (couponList == null || couponList.isEmpty()) {
                showDefaultView()
                return
            }

            var planOneCoupon: CouponEntity? = null
            var planTwoCoupon: CouponEntity? = null
            var planThreeCoupon: CouponEntity? = null
            // Each coupon fills exactly one slot, and anything that is neither plan one nor plan
            // two counts as plan three. A later coupon of the same kind replaces an earlier one.
            // Only the plan-one coupon is used below.
            couponList.forEachIndexed { i, coupon ->
                if (coupon.isPlanOne) {
                    planOneCoupon = coupon
                } else if (coupon.isPlanTwo) {
                    planTwoCoupon = coupon
                } else {
                    planThreeCoupon = coupon
                }
            }
            // Missing values fall back to a price of 149 and a discount of 100, which give the
            // same 249/149 pair as showDefaultView. With price "99" and discount "50" the dialog
            // shows "原价¥149" and 99. A non-numeric string throws here, and the outer catch logs
            // it, leaving the layout's own text.
            val planOnePrice: BigDecimal = if (planOneCoupon?.price.isNullOrEmpty()) {
                149.toBigDecimal()
            } else {
                planOneCoupon!!.price.toBigDecimal()
            }
            val planOneDiscount: BigDecimal = if (planOneCoupon?.discount.isNullOrEmpty()) {
                100.toBigDecimal()
            } else {
                planOneCoupon!!.discount.toBigDecimal()
            }
            val oldTotalPrice = planOnePrice + planOneDiscount
            binding.tvCoursePriceImage.text = "原价¥${oldTotalPrice}"
            binding.tvCoursePriceNum.text = planOnePrice.toString()
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    private fun showDefaultView() {
        try {
            binding.tvCoursePriceImage.text = "原价¥249"
            binding.tvCoursePriceNum.text = "149"
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    //==============================================================================================
    // 系统方法
    //==============================================================================================

    override fun getDialogWidth(): Int {
        return ScreenUtils.dpToPx(271f).toInt()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The caller's listener runs before the dismiss, so it still sees the dialog attached.
        binding.btnPaymentImmediately.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mPositiveClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })

        binding.ivBtnPaymentSkip.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mNegativeClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })

        refreshPriceView()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogUserPayStayBinding {
        return DialogUserPayStayBinding.inflate(inflater, parent, attachToParent)
    }

    fun setPositiveClickListener(clickListener: View.OnClickListener?): UserPayStayDialog {
        mPositiveClickListener = clickListener
        return this
    }

    fun setNegativeClickListener(clickListener: View.OnClickListener?): UserPayStayDialog {
        mNegativeClickListener = clickListener
        return this
    }
}
