/*
 * Lets the user check and correct the readings of polyphonic characters in a piece of text. start
 * parks the text in SsmlHelper, initViews takes it back out, and the view model parses it into the
 * content view. Tapping a character span opens a selection dialog, which can lead on to a
 * custom-entry dialog; both edit the span or the content view in place. Confirming hands the spans
 * to PinyinValidator.polyphoneSpans and returns RESULT_OK.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.zalnevan.recording.databinding.RecordActivityPolyphoneBinding as PolyphoneActivityBinding
import com.zalnevan.recording.module.audiofuc.texttoa.pages.vmodel.RecordPolyphoneViewModel
import app.speaker.PinyinValidator
import app.spans.ClickableCharSpan
import com.zalnevan.recording.module.audiofuc.texttoa.pages.widget.RecordPolyphoneCustomDialog
import com.zalnevan.recording.module.audiofuc.texttoa.pages.widget.RecordPolyphoneSelectDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import ssml.SsmlHelper
import listener.DebouncedClickListener

class RecordPolyphoneActivity : KiiBaseActivity<PolyphoneActivityBinding>(), ClickableCharSpan.OnSpanClickListener {

    private val viewModel by viewModels<RecordPolyphoneViewModel>()

    companion object {

        // A null context, or a null or empty text, returns without launching. Otherwise the text
        // is stored in SsmlHelper first, because the new activity reads it from there, not from an
        // intent extra.
        fun start(context: Context?, text: String?) {
            if (context == null || text.isNullOrEmpty()) return
            SsmlHelper.setPendingText(text)
            ActivityUtils.startActivity(context, RecordPolyphoneActivity::class.java)
        }
    }

    override fun isFullScreen(): Boolean = true

    override fun getRootView(): View = binding.polyphoneStatusBar

    override fun inflateBinding(inflater: LayoutInflater): PolyphoneActivityBinding {
        return PolyphoneActivityBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.polyphoneTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                finishSelf()
            }
        })

        // This observer is registered before startParseContent runs below, so the parsed text
        // reaches the content view as soon as it is posted.
        viewModel.getParseState().observe(this) { text: CharSequence? ->
            binding.polyphoneContentView.setText(text)
        }

        binding.polyphoneConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // If there are no spans, or the list is empty, the screen closes without setting a
                // result. RESULT_OK is returned only when there are spans to hand over.
                val spans = binding.polyphoneContentView.TTASpannable
                if (null == spans || spans.isEmpty()) {
                    finishSelf()
                    return
                }
                PinyinValidator.polyphoneSpans = spans
                setResult(RESULT_OK)
                finishSelf()
            }
        })
        // takePendingText consumes what start stored. Passing this activity as the span listener
        // is how taps on parsed characters reach onSpanClick.
        viewModel.startParseContent(SsmlHelper.takePendingText(), this)
    }

    override fun onSpanClick(span: ClickableCharSpan) {
        val fragment = RecordPolyphoneSelectDialog()
        fragment.setShowText(span.character)
        fragment.setPinyinShow(span.bottomText)
        fragment.setArrays(span.upperLines, span.lowerLines)
        fragment.setCallback(object : RecordPolyphoneSelectDialog.PolyphoneSelectCallback {
            override fun onSelected(
                upperPinyin: String?,
                lowerReference: String?,
                bothSelected: Boolean
            ) {
                // When bothSelected is true, the change goes through the content view's
                // replacePolyphone for the span's character. Otherwise only this span changes:
                // upperPinyin becomes bottomText and lowerReference becomes topText. In both cases
                // invalidate redraws the text.
                if (bothSelected) {
                    binding.polyphoneContentView.replacePolyphone(span.character, lowerReference, upperPinyin)
                } else {
                    span.bottomText = upperPinyin
                    span.topText = lowerReference
                }
                binding.polyphoneContentView.invalidate()
            }

            override fun onIgnore() {
                showCustomPolyphoneDialog(span)
            }

        })
        fragment.show(supportFragmentManager, "select_polyphone")
    }

    private fun showCustomPolyphoneDialog(span: ClickableCharSpan) {
        val fragment = RecordPolyphoneCustomDialog()
        fragment.setCallback(object : RecordPolyphoneCustomDialog.Callback {
            // The single custom string fills both positions, whether it is written to the span or
            // passed twice to replacePolyphone.
            override fun onConfirm(customText: String?, bothSelected: Boolean) {
                if (bothSelected) {
                    binding.polyphoneContentView.replacePolyphone(
                        span.character,
                        customText,
                        customText
                    )
                } else {
                    span.topText = customText
                    span.bottomText = customText
                }
                binding.polyphoneContentView.invalidate()
            }
        })
        fragment.show(supportFragmentManager, "custom_polyphone")
    }

    fun finishSelf() {
        finish()
    }
}
