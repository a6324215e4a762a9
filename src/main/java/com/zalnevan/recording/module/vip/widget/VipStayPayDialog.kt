/*
 * Shows a fixed-width VIP payment dialog that offers a discounted price and lets the user pick
 * WeChat or Alipay before confirming. On setup, onInitializeView wires the confirm and negative
 * buttons, fills the prices from a coupon list cached in SPManager, then wires the two payment
 * rows. The chosen method lives in vipChargeMethod, which the payment rows write and the confirm
 * button reads, and callers receive it through VipStayDialogListener. Both buttons call their
 * listener first and then dismiss, and every dismissal is forwarded to the optional dismiss
 * listener.
 */
package com.zalnevan.recording.module.vip.widget

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.app.main.databinding.ModuleVipWidgetDialogStayPayLayoutBinding
import base.app.main.feature.coupon.CouponListTypeToken
import listener.DebouncedClickListener
import json.GsonProvider
import logging.Logger
import app.storage.SPManager
import com.dordenia.common.utils.ScreenUtils
import com.zalnevan.recording.R
import com.zalnevan.recording.module.coupon.CouponEntity
import com.dordenia.common.app.KiiBaseDialog
import java.math.BigDecimal

/**
 * VIP停留支付弹窗
 */
class VipStayPayDialog : KiiBaseDialog<ModuleVipWidgetDialogStayPayLayoutBinding>() {

    /**
     * These two codes are the values handed to VipStayDialogListener.onPayMethodSelected, so any
     * receiver must use the same numbers.
     */
    companion object {
        /** 微信支付方式  */
        private const val VIP_PAY_METHOD_WECHAT = 1
        /** 支付宝支付方式  */
        private const val VIP_PAY_METHOD_ALIPAY = 2
    }

    /** 默认支付方式为支付宝  */
    private var vipChargeMethod = VIP_PAY_METHOD_ALIPAY
    /**
     * Listeners are read only at click or dismiss time, so they may be set any time before the
     * user acts; a null listener skips the callback but the dialog still closes.
     */
    private var negativeClickListener: View.OnClickListener? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var onVipStayDialogListener: VipStayDialogListener? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ModuleVipWidgetDialogStayPayLayoutBinding {
        return ModuleVipWidgetDialogStayPayLayoutBinding.inflate(inflater, parent, attachToParent)
    }

    override fun getDialogWidth(): Int {
        // 268 dp is converted to pixels for the current screen density, so the physical width is
        // the same on every device.
        return ScreenUtils.dpToPx(268.0f).toInt()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs after the base class has handled the dismissal, for both button paths and any other
        // way the dialog closes.
        onDismissListener?.onDismiss(dialog)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // Debounced so that a quick double tap reports the method once and does not dismiss twice.
        binding.linVipConfirmPay.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                onVipStayDialogListener?.onPayMethodSelected(vipChargeMethod)

                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state, instead of throwing.
                dismissAllowingStateLoss()
            }
        })

        binding.linVipNegative.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                negativeClickListener?.onClick(v)

                dismissAllowingStateLoss()
            }
        })

        refreshPriceView()
        refreshPayMethod()
    }

    fun setDialogDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    /**
     * Returns the dialog so it can be chained, unlike the other two setters, which return nothing.
     */
    fun setNegativeClickListener(negativeClickListener: View.OnClickListener?): VipStayPayDialog {
        this.negativeClickListener = negativeClickListener
        return this
    }

    fun setOnVipStayDialogListener(onVipStayDialogListener: VipStayDialogListener?) {
        this.onVipStayDialogListener = onVipStayDialogListener
    }

    // ============================================================================================
    // PUBLIC: 支付方式设置
    public interface VipStayDialogListener {
        public fun onPayMethodSelected(method: Int)
    }

    // ============================================================================================
    // PRIVATE: 支付方式
    private fun refreshPayMethod() {
        // Each row only updates the held method and redraws the check icons; nothing is reported
        // until confirm is tapped.
        binding.linVipAlipay.setOnClickListener {
            vipChargeMethod = VIP_PAY_METHOD_ALIPAY
            refreshPayMethodViews()
        }

        binding.linVipWechat.setOnClickListener {
            vipChargeMethod = VIP_PAY_METHOD_WECHAT
            refreshPayMethodViews()
        }

        // Draws the initial state, which is Alipay unless vipChargeMethod was changed earlier.
        refreshPayMethodViews()
    }

    private fun refreshPayMethodViews() {
        when (vipChargeMethod) {
            VIP_PAY_METHOD_WECHAT -> {
                binding.imgVipWechatSelect.setImageResource(R.mipmap.module_vip_icon_pay_selected)
                binding.imgVipAlipaySelect.setImageResource(R.mipmap.module_vip_icon_pay_unselected)
            }
            VIP_PAY_METHOD_ALIPAY -> {
                binding.imgVipWechatSelect.setImageResource(R.mipmap.module_vip_icon_pay_unselected)
                binding.imgVipAlipaySelect.setImageResource(R.mipmap.module_vip_icon_pay_selected)
            }
            else -> {
                binding.imgVipWechatSelect.setImageResource(R.mipmap.module_vip_icon_pay_unselected)
                binding.imgVipAlipaySelect.setImageResource(R.mipmap.module_vip_icon_pay_selected)
            }
        }
    }

    // ============================================================================================
    // PRIVATE: 刷新优惠券金额

    /**
     * 刷新价格
     */
    private fun refreshPriceView() {
        try {
            // The strike-through is set first, so it stays even if parsing below throws.
            binding.tvVipStayOriginPrice.paintFlags = binding.tvVipStayOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            val couponConfigContent = SPManager.getString("sp_coupon_config_key", null)
            // A missing or empty cache and a failed decode both leave the list null, which leads
            // to the default prices.
            val couponConfigList: MutableList<CouponEntity>? = if (couponConfigContent.isNullOrEmpty()) {
                null
            } else {
                try {
                    GsonProvider.get().decode(couponConfigContent,
                            CouponListTypeToken().type
                    ) as MutableList<CouponEntity>?
                } catch (e: Throwable) {
                    Logger.e("Utils.runSafety", e)
                    null
                }
            }

            var couponPlanThree: CouponEntity?
            var couponPlanTwo: CouponEntity?
            var couponPlanOne: CouponEntity?
            if (!couponConfigList.isNullOrEmpty()) {
                couponPlanThree = null
                couponPlanTwo = null
                couponPlanOne = null
                // When several items carry the same flag, the last one in list order wins; an item
                // flagged both three and two counts as three.
                couponConfigList?.let { list ->
                    for (item: CouponEntity in list) {
                        when {
                            item.isPlanThree -> {
                                couponPlanThree = item
                            }
                            item.isPlanTwo -> {
                                couponPlanTwo = item
                            }
                            else -> {
                                couponPlanOne = item
                            }
                        }
                    }
                }

                // Only the plan-three coupon sets the prices; if none was found, couponVip is
                // null, both null checks below pass, and the defaults 149 and 100 are used.
                val couponVip: CouponEntity? = couponPlanThree

                val vipPayPrice: BigDecimal
                if (couponVip?.productPrice.isNullOrEmpty()) {
                    vipPayPrice = BigDecimal(149)
                } else {
                    // A non-numeric string makes BigDecimal throw; the outer catch logs it and the
                    // price texts keep their earlier content.
                    vipPayPrice = BigDecimal(couponVip!!.productPrice)
                }

                val vipCouponPrice: BigDecimal
                if (couponVip?.couponPrice.isNullOrEmpty()) {
                    vipCouponPrice = BigDecimal(100)
                } else {
                    vipCouponPrice = BigDecimal(couponVip!!.couponPrice)
                }


                binding.tvVipStayDiscountPrice.text = vipPayPrice.toString()

                // The struck-through price is the pay price plus the coupon amount: productPrice
                // "99" and couponPrice "50" show 99 and 149, and with both defaults they show 149
                // and 249.
                val vipOriginalPrice = vipPayPrice.add(vipCouponPrice)
                binding.tvVipStayOriginPrice.text = vipOriginalPrice.toString()
            } else {
                showDefaultView()
            }
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    /**
     * 显示默认的折扣数值
     */
    private fun showDefaultView() {
        try {
            // These texts match the defaults used above, 149 plus a coupon of 100.
            binding.tvVipStayDiscountPrice.text = "149"
            binding.tvVipStayOriginPrice.text = "249"
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }
}
