/*
 * A simple tips dialog. setContent stores a title, body and confirm label before the dialog is
 * shown. onInitializeView copies each non-null value into its view, so a null keeps the layout's
 * own text, and the confirm view dismisses the dialog.
 */
package com.zalnevan.recording.module.vip.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dordenia.common.app.KiiBaseDialog

import com.app.recording.databinding.DialogVipChargeTipsBinding
import com.dordenia.common.utils.ScreenUtils

/**
 * 会员充值表提示窗体
 *
 */
class VipChargeTipsDialog : KiiBaseDialog<DialogVipChargeTipsBinding>() {

    private var mTitleString: String? = null
    private var mContentString: String? = null
    private var mConfirmString: String? = null

    //==============================================================================================
    // 系统方法
    //==============================================================================================

    override fun getDialogWidth(): Int {
        // Leaves a 40dp margin on each side; for example, on a 1080px-wide screen at density 3 the
        // width is 1080 - 2 * 120 = 840px.
        return (ScreenUtils.getScreenWidth() - 2 * ScreenUtils.dpToPx(40f)).toInt()
    }

    @SuppressLint("SetTextI18n")
    override fun onInitializeView(savedInstanceState: Bundle?) {
        mTitleString?.let {
            binding.tvChargeTipsTitle.text = it
        }
        mContentString?.let {
            binding.tvChargeTipsContent.text = it
        }
        mConfirmString?.let {
            binding.tvChargeTipsConfirm.text = it
        }
        binding.tvChargeTipsConfirm.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogVipChargeTipsBinding {
        return DialogVipChargeTipsBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * The strings are read only in onInitializeView, so they should be set before the view is
     * built.
     */
    fun setContent(title: String?, content: String?, confirmText: String? = null) {
        this.mTitleString = title
        this.mContentString = content
        this.mConfirmString = confirmText
    }

}
