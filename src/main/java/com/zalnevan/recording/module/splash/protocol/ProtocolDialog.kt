/*
 * Builds the consent dialog for the user agreement and privacy policy, in one of two wordings
 * chosen by a type code. Callers set the type and the positive and negative listeners first.
 * onInitializeView then picks the title, button and body strings and wires the buttons to those
 * listeners. The body text is passed through dealWithHighLightText, which makes two phrases
 * clickable. Tapping a phrase runs ProtocolLinkSpan, which opens the matching page in
 * WebViewActivity.
 */
package com.zalnevan.recording.module.splash.protocol

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.AppConfig
import listener.DebouncedClickListener
import resource.ResourceManager
import app.recording.binding.ProtocolDialogBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.module.web.WebViewActivity
import com.dordenia.common.app.KiiBaseDialog

/**
 * 用户协议弹框的样式
 * 包括首次弹出 & 返回隐私的弹框样式
 */
class ProtocolDialog : KiiBaseDialog<ProtocolDialogBinding>() {

    /**
     * The type is read only in onInitializeView, so setDialogType must run before the view is
     * initialized to have any effect.
     */
    private var mDialogType = DIALOG_PROTOCOL_TYPE_FIRST
    /**
     * The listeners are read when a button is clicked, not when they are wired, so they can be set
     * any time before a click; a null listener makes the button do nothing.
     */
    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeClickListener: View.OnClickListener? = null

    companion object {
        const val DIALOG_PROTOCOL_TYPE_FIRST = 0
        const val DIALOG_PROTOCOL_TYPE_STAY = 1
    }

    /**
     * Returns this so it can be chained; the listener setters return nothing and cannot be
     * chained.
     */
    fun setDialogType(type: Int): ProtocolDialog {
        this.mDialogType = type
        return this
    }

    fun setPositiveClickListener(listener: View.OnClickListener?) {
        this.mPositiveClickListener = listener
    }

    fun setNegativeClickListener(listener: View.OnClickListener?) {
        this.mNegativeClickListener = listener
    }

    public override fun onInitializeView(savedInstanceState: Bundle?) {
        // DebouncedClickListener wraps each button so that rapid repeated taps are handled through
        // onDebouncedClick rather than reaching the caller's listener directly.
        binding.btnPositive.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mPositiveClickListener?.onClick(v)
            }
        })

        binding.btnNegative.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mNegativeClickListener?.onClick(v)
            }
        })

        // Only DIALOG_PROTOCOL_TYPE_STAY selects the stay strings; every other value, including
        // unknown ones, gets the first-time strings.
        val firstPopup = mDialogType == DIALOG_PROTOCOL_TYPE_STAY
        binding.tvTitle.text = ResourceManager.getString(if (firstPopup) {
            R.string.dialog_protocol_tips_stay
        } else {
            R.string.dialog_protocol_tips_first
        })

        binding.btnPositive.text = ResourceManager.getString(if (firstPopup) {
            R.string.dialog_protocol_continue
        } else {
            R.string.dialog_protocol_agree
        })

        binding.btnNegative.text = ResourceManager.getString(if (firstPopup) {
            R.string.dialog_protocol_exit
        } else {
            R.string.dialog_protocol_disagree
        })

        val content = ResourceManager.getString(
                if (firstPopup) {
                    R.string.dialog_protocol_content_stay
                } else {
                    R.string.dialog_protocol_content_first
                })
        binding.tvContent.text = dealWithHighLightText(
                content,
                ResourceManager.getString(R.string.dialog_protocol_content_user_agreement),
                ResourceManager.getString(R.string.dialog_protocol_content_privacy))
        // Without LinkMovementMethod, taps on the ClickableSpans set above would not reach their
        // onClick.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Returns null when the content is null or empty, and the spans are then skipped. Only the
     * first occurrence of each phrase is linked, and a phrase missing from the content is simply
     * left plain.
     */
    private fun dealWithHighLightText(
            textContent: String?,
            clickText1: String?,
            clickText2: String?): SpannableString? {
        if (textContent.isNullOrEmpty()) {
            return null
        }

        val spannableString = SpannableString(textContent)
        if (clickText1.isNullOrEmpty() && clickText2.isNullOrEmpty()) {
            return spannableString
        }
        if (!clickText1.isNullOrEmpty()) {
            // Example: content "Read A and B" with clickText1 "A" gives startIndex1 5 and
            // endIndex1 6, so the span covers just "A".
            val startIndex1 = spannableString.indexOf(clickText1)
            if (startIndex1 != -1) {
                val endIndex1 = startIndex1 + clickText1.length
                // Span code 0 opens the user agreement and code 1 opens the privacy policy,
                // matching the branches in ProtocolLinkSpan.onClick.
                spannableString.setSpan(
                        ProtocolLinkSpan(0),
                        startIndex1,
                        endIndex1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (!clickText2.isNullOrEmpty()) {
            val startIndex2 = spannableString.indexOf(clickText2)
            if (startIndex2 != -1) {
                val endIndex2 = startIndex2 + clickText2.length
                spannableString.setSpan(
                        ProtocolLinkSpan(1),
                        startIndex2,
                        endIndex2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return spannableString
    }

    override fun inflateBinding(inflater: LayoutInflater,
                                container: ViewGroup?,
                                addToParent: Boolean): ProtocolDialogBinding {
        return ProtocolDialogBinding.inflate(inflater, container, addToParent)
    }

    /**
     * The type is the span code set in dealWithHighLightText; a code other than 0 or 1 makes the
     * span render as a link but do nothing on click.
     */
    internal class ProtocolLinkSpan(private val type: Int) : ClickableSpan() {

        override fun onClick(widget: View) {
            if (type == 0) {
                // 用户协议
                val title = ResourceManager.getString(R.string.title_protocol_user_agreement)
                // Uses the application context because the span holds no reference to the dialog
                // or its activity.
                WebViewActivity.start(
                        AppConfig.application.applicationContext,
                        "https://cdn.app.example/recording/xieyi/user.html",
                        title)
            }  else if (type == 1) {
                // 隐私政策
                val title = ResourceManager.getString(R.string.title_protocol_privacy)
                WebViewActivity.start(
                        AppConfig.application.applicationContext,
                        "https://cdn.app.example/recording/xieyi/privacy.html",
                        title)
            }
        }

        /**
         * Overrides the default link look, setting a fixed color and removing the underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#1A7DC2")
            ds.isUnderlineText = false
        }

    }

}
