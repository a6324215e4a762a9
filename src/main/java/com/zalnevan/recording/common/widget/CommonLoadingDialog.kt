/*
 * Progress dialog with a message and a progress line that callers update while work runs. The
 * message stored by setContent is applied in onInitializeView only when it is non-empty. Later
 * refresh calls overwrite the text while isDialogActive is true and report exceptions instead of
 * throwing them.
 */
package com.zalnevan.recording.common.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dordenia.common.app.KiiBaseDialog
import com.app.recording.databinding.LoadingDialogBinding
import com.dordenia.common.utils.ScreenUtils
import support.shared.helper.ErrorHelper

class CommonLoadingDialog : KiiBaseDialog<LoadingDialogBinding>() {

    private var mContent: String? = ""

    override fun onInitializeView(savedInstanceState: Bundle?) {
        if (mContent.isNullOrEmpty().not()) {
            binding.contentText.text = mContent
        }
    }

    /**
     * 刷新进度
     */
    @SuppressLint("SetTextI18n")
    fun refreshProgress(progress: String) {
        // Calls made while the dialog is inactive are dropped silently.
        if (isDialogActive) {
            try {
                binding.progressText.text = progress
            } catch (e: Throwable) {
                ErrorHelper.report(e)
            }
        }
    }

    /**
     * 刷新内容
     */
    @SuppressLint("SetTextI18n")
    fun refreshContent(content: String?) {
        if (isDialogActive) {
            try {
                // Unlike setContent, a null or empty value is written as-is and blanks the text.
                binding.contentText.text = content
            } catch (e: Throwable) {
                ErrorHelper.report(e)
            }
        }
    }

    override fun getDialogWidth(): Int {
        // The width is the screen width minus 110dp on each side, e.g. 1080 − 330×2 = 420px at 3x
        // density.
        return ScreenUtils.screenWidth() - ScreenUtils.dpToPx(110f).toInt() * 2
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): LoadingDialogBinding {
        return LoadingDialogBinding.inflate(inflater, parent, attachToParent)
    }

    fun setContent(content: String?): CommonLoadingDialog {
        mContent = content
        return this
    }

}
