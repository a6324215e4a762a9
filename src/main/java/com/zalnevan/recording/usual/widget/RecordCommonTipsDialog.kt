/*
 * Tips dialog with a title, content text and content gravity that callers set before it is shown.
 * The setters only store values in fields. onInitializeView copies each non-null value onto the
 * binding, so a value left unset keeps the layout's own text or gravity. Setters called after that
 * do not change the shown view unless onInitializeView runs again.
 */
package com.zalnevan.recording.usual.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.recording.binding.DialogCommonTipsBinding
import dimen.DpUtils
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils

class RecordCommonTipsDialog : KiiBaseDialog<DialogCommonTipsBinding>() {

    private var mTitleString: CharSequence? = null
    private var mContentString: CharSequence? = null
    /**
     * Nullable so that "not set" is distinct from every real gravity value, including 0.
     */
    private var mContentGravity: Int? = null

    override fun getDialogWidth(): Int {
        // Full screen width minus 80 dp; a 1080 px screen at 3x density gives 1080 - 240 = 840 px.
        return ScreenUtils.getScreenWidth() - DpUtils.dpToPx(80).toInt()
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DialogCommonTipsBinding {
        return DialogCommonTipsBinding.inflate(inflater, parent, attach)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        mTitleString?.also {
            binding.dialogCommonTitle.text = it
        }

        mContentString?.also {
            binding.dialogCommonContent.text = it
        }
        mContentGravity?.also {
            binding.dialogCommonContent.gravity = it
        }
    }

    fun setTitleString(text: CharSequence?) {
        mTitleString = text
    }

    fun setContentString(text: CharSequence?) {
        mContentString = text
    }

    fun setContentGravity(gravity: Int) {
        this.mContentGravity = gravity
    }

}
