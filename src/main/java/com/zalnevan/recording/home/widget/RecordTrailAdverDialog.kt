/*
 * Tip dialog with close, confirm and cancel views, sized to the screen width less a fixed margin
 * and reporting through the shared CommonCallback. Every view dismisses first. Confirm calls
 * onConfirm(true), cancel calls onCancel, and close only dismisses, so the callback hears nothing
 * in that case.
 */
package com.zalnevan.recording.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recording.binding.RecordDialogTrailAdverBinding
import com.zalnevan.recording.usual.widget.RecordCommonUsualDialog
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import dimen.DpUtils
import listener.DebouncedClickListener

class RecordTrailAdverDialog : KiiBaseDialog<RecordDialogTrailAdverBinding>() {

    private var mCallback: RecordCommonUsualDialog.CommonCallback? = null

    override fun getDialogWidth(): Int {
        // The width subtracts the pixel value DpUtils returns for 80 from the screen width; for
        // example, a 240 px margin on a 1080 px screen leaves 840.
        return ScreenUtils.getScreenWidth() - DpUtils.dpToPx(80).toInt()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.trailTipsCloseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
        binding.trailTipsConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
                mCallback?.onConfirm(true)
            }
        })
        binding.trailTipsCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
                mCallback?.onCancel()
            }
        })
    }

    /**
     * The callback is read at click time, so it may be set or replaced any time before a view is
     * tapped.
     */
    fun setOnDialogCallback(callback: RecordCommonUsualDialog.CommonCallback?) {
        this.mCallback = callback
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): RecordDialogTrailAdverBinding {
        return RecordDialogTrailAdverBinding.inflate(inflater, container, attachToRoot)
    }
}
