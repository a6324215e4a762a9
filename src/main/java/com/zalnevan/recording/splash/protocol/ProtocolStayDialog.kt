/*
 * Builds the consent dialog from the protocol_content_for_stay text, marking the service-agreement
 * and privacy-agreement names with ProtocolLinkSpan tags 0 and 1. The negative and positive
 * listeners are stored through the setters and looked up when each debounced click fires, so they
 * can be set before or after the view exists. Neither button handler shown dismisses the dialog;
 * it only passes the clicked view to the listener.
 */
package com.zalnevan.recording.splash.protocol

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recording.binding.ProtocolDialogBinding
import com.zalnevan.recording.R
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener
import app.protocol.ProtocolLinkSpan
import resource.ResourceManager

class ProtocolStayDialog : KiiBaseDialog<ProtocolDialogBinding>() {

    /**
     * These fields are nullable, and a button whose listener is null ignores clicks.
     */
    private var mNegativeClickListener: View.OnClickListener? = null
    private var mPositiveClickListener: View.OnClickListener? = null

    fun setNegativeClickListener(listener: View.OnClickListener?) {
        mNegativeClickListener = listener
    }
    fun setPositiveClickListener(listener: View.OnClickListener?) {
        mPositiveClickListener = listener
    }

    /**
     * A null or empty source yields null and an empty content view. indexOf finds only the first
     * match, so only that occurrence of a name becomes a link. Example: with source "See X or Y"
     * and privacyName "Y", indexOf gives 9 and the tag-1 span covers 9 to 10.
     */
    private fun dealWithHighLightText(source: String?, serverName: String?, privacyName: String?): SpannableString? {
        if (source.isNullOrEmpty()) {
            return null
        }
        val spannableString = SpannableString(source)
        // With no names to mark, the text is returned unchanged but still wrapped as a
        // SpannableString.
        if (serverName.isNullOrEmpty() && privacyName.isNullOrEmpty()) {
            return spannableString
        }

        if (!serverName.isNullOrEmpty()) {
            val index = source.indexOf(serverName)
            // Text that does not contain the name is left unlinked instead of receiving an invalid
            // span range.
            if (index != -1) {
                spannableString.setSpan(ProtocolLinkSpan(0), index, index + serverName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (!privacyName.isNullOrEmpty()) {
            val index = source.indexOf(privacyName)
            if (index != -1) {
                spannableString.setSpan(ProtocolLinkSpan(1), index, index + privacyName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mNegativeClickListener?.onClick(v)
            }
        })

        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mPositiveClickListener?.onClick(v)
            }
        })

        // The agreement names are shared with the other protocol dialog, and only the body text
        // resource differs.
        var base = ResourceManager.getStringOrNull(R.string.protocol_content_for_stay)
        val serverName = ResourceManager.getStringOrNull(R.string.protocol_service_agreement)
        val privacyName = ResourceManager.getStringOrNull(R.string.protocol_privacy_agreement)
        binding.contentView.text = dealWithHighLightText(base, serverName, privacyName)
        // Without this movement method, taps on the linked names would not be delivered to their
        // spans.
        binding.contentView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ProtocolDialogBinding {
        return ProtocolDialogBinding.inflate(inflater, container, attachToParent)
    }

}
