/*
 * Shows a dialog that tells the user how many free trial uses remain, with the count styled, and
 * routes its buttons to a shared callback. setFunction must run before the view is initialized,
 * because onInitializeView puts the built text into the view once. The callback is read only at
 * click time, so it can be set at any point before a tap.
 */
package com.zalnevan.recording.module.trail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.usual.widget.RecordCommonUsualDialog
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import com.dordenia.common.utils.RichTextBuilder as SpanTextBuilder
import app.recording.binding.TrailTipsDialogBinding
import dimen.DpUtils
import listener.DebouncedClickListener

class RecordTrailCaseDialog : KiiBaseDialog<TrailTipsDialogBinding>() {

    private var mCallback: RecordCommonUsualDialog.CommonCallback? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): TrailTipsDialogBinding {
        return TrailTipsDialogBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Screen width minus 80 dp. For example, if dpToPx(80) yields 240 on a 1080-px screen, the
     * dialog is 840 px wide.
     */
    override fun getDialogWidth(): Int = ScreenUtils.getScreenWidth() - DpUtils.dpToPx(80).toInt()

    override fun onInitializeView(bundle: Bundle?) {
        // Close only dismisses and reports nothing. Confirm and cancel dismiss first and then
        // notify the callback, if one is set.
        binding.trailTipsCloseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        binding.trailTipsConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
                mCallback?.onConfirm(true)
            }
        })

        binding.trailTipsCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
                mCallback?.onCancel()
            }
        })

        binding.trailTipsContentView.text = mContent.build()
    }

    private val mContent = SpanTextBuilder()
    /**
     * The count is fixed at 1, and each call appends to the same builder, so text from every call
     * ends up in the content.
     */
    fun setFunction(recordFuncType: RecordFuncType?) {
        val sb = mContent
        val total = 1

        sb.append("您有")
        sb.appendStyled(total.toString(), null, Color.parseColor("#FF6B14"), true, null)
        sb.append("次免费试用机会，开通会员免费使用所有功能。")
    }

    fun setOnDialogCallback(callback: RecordCommonUsualDialog.CommonCallback?) {
        mCallback = callback
    }
}
