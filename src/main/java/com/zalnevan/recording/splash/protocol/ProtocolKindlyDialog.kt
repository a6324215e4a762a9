/*
 * Shows a consent dialog whose body text comes from string resources, with the service-agreement
 * and privacy-agreement names turned into ProtocolLinkSpan ranges tagged 0 and 1. Callers register
 * negative and positive listeners through the setters. onInitializeView wraps each button in a
 * DebouncedClickListener that reads the stored listener only when the click happens, so a listener
 * set after the view is built still receives the click. The button handlers shown only forward the
 * click and never dismiss the dialog, so closing it is up to the listeners.
 */
package com.zalnevan.recording.splash.protocol

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recording.binding.DialogProtocolKindlyBinding
import com.zalnevan.recording.R
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener
import app.protocol.ProtocolLinkSpan
import resource.ResourceManager

class ProtocolKindlyDialog : KiiBaseDialog<DialogProtocolKindlyBinding>() {

    /**
     * Both listeners may be null, in which case the matching button does nothing when clicked.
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
     * Returns null when the source is null or empty, which leaves the TextView blank. Otherwise
     * each name gets a span over its first occurrence only, so a name that appears twice is linked
     * once. Example: with source "Read A and B" and serverName "A", indexOf gives 5 and the tag-0
     * span covers 5 to 6.
     */
    private fun dealWithHighLightText(source: String?, serverName: String?, privacyName: String?): SpannableString? {
        if (source.isNullOrEmpty()) {
            return null
        }
        val spannableString = SpannableString(source)
        // If neither name is available, the plain text is returned with no spans.
        if (serverName.isNullOrEmpty() && privacyName.isNullOrEmpty()) {
            return spannableString
        }

        if (!serverName.isNullOrEmpty()) {
            val index = source.indexOf(serverName)
            // A name that is missing from the source is skipped, so setSpan is never called with a
            // start of -1.
            if (index != -1) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text inserted at either edge out of the
                // linked range.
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
        binding.protocolDialogCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mNegativeClickListener?.onClick(v)
            }
        })

        binding.protocolDialogConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mPositiveClickListener?.onClick(v)
            }
        })

        // Any of these three strings may be null, and dealWithHighLightText copes with each one
        // being absent.
        var base = ResourceManager.getStringOrNull(R.string.protocol_content_string)
        val serverName = ResourceManager.getStringOrNull(R.string.protocol_service_agreement)
        val privacyName = ResourceManager.getStringOrNull(R.string.protocol_privacy_agreement)
        binding.protocolDialogContentView.text = dealWithHighLightText(base, serverName, privacyName)
        // LinkMovementMethod lets touches on clickable spans in the text reach those spans.
        // Without it, the names would be styled but would not respond to taps.
        binding.protocolDialogContentView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): DialogProtocolKindlyBinding {
        return DialogProtocolKindlyBinding.inflate(inflater, container, attachToParent)
    }

}
