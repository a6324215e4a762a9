/*
 * Edits one text passed in through intent extras and returns it to the caller. initViews wires
 * cancel and confirm, installs the emoji filter, and fills the field with the incoming text and
 * position. Confirm returns the trimmed text and the unchanged position with RESULT_OK, cancel
 * returns RESULT_CANCELED, and both finish the activity. onReady later focuses the field and
 * raises the keyboard.
 */
package com.zalnevan.recording.module.audiofuc.atrans

import android.content.Intent
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import app.recording.binding.TransEditBinding
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils
import listener.DebouncedClickListener
import java.util.regex.Pattern

class RecordAudioTranslateEditActivity : KiiBaseActivity<TransEditBinding>() {

    /**
     * -1 means no position was passed. It is returned unchanged on confirm.
     */
    private var editPosition: Int = -1

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun inflateBinding(inflater: LayoutInflater): TransEditBinding {
        return TransEditBinding.inflate(inflater)
    }

    override fun getRootView(): View {
        return binding.transEditStatusBar
    }

    override fun initViews() {
        // Cancel sets no result data, so the caller gets back neither the text nor the position.
        binding.transEditTitleCancel.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                setResult(RESULT_CANCELED)
                closeEditor()
            }
        })

        binding.transEditTitleConfirm.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The trimmed text is what gets returned. Whitespace-only input counts as empty
                // and keeps the editor open.
                val content = binding.transEditEditView.text?.toString()?.trim()
                // For example, three spaces trim to an empty string, show the toast and return
                // nothing.
                if (content.isNullOrEmpty()) {
                    ToastUtils.showToast("内容不能为空~")
                } else {
                    val data = Intent().apply {
                        putExtra(EXTRA_EDIT_TEXT, content)
                        putExtra(EXTRA_EDIT_POSITION, editPosition)
                    }
                    setResult(RESULT_OK, data)
                    closeEditor()
                }
            }
        })

        // Assigning filters replaces any filters set on the view before. It is set before setText,
        // so the initial text also passes through it.
        binding.transEditEditView.filters = arrayOf(emojiFilter)

        // A missing extra gives null, which leaves the field empty. Because the filter drops a
        // whole insertion, an incoming text containing any matched character is also set as empty
        // rather than partly kept.
        val text = intent?.extras?.getString(EXTRA_EDIT_TEXT)
        // Falls back to -1 when the extra or the extras bundle is missing.
        editPosition = intent?.extras?.getInt(EXTRA_EDIT_POSITION, -1) ?: -1
        binding.transEditEditView.setText(text)
    }

    override fun onReady() {
        // Focus and the soft keyboard are requested 500 ms after onReady, not right away.
        postRunnable({
            binding.transEditEditView.requestFocus()
            ActivityUtils.showSoftInput(this@RecordAudioTranslateEditActivity, binding.transEditEditView)
        }, 500)
    }

    private fun closeEditor() {
        finish()
    }

    class EmojiInputFilter : InputFilter {
        /**
         * Compiled once per filter instance and reused by every filter call.
         */
        val emojiPattern = Pattern.compile("[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Deletions arrive with an empty source and are always allowed.
            if (source.isNullOrEmpty()) {
                return null
            }
            // If any character in the inserted text matches, the whole insertion is dropped, not
            // just that character. Returning null keeps the input as typed.
            if (emojiPattern.matcher(source).find()) {
                return ""
            }
            return null
        }
    }

    /**
     * One filter instance per activity; initViews installs it as the field's only filter.
     */
    private val emojiFilter = EmojiInputFilter()

    companion object {
        // The same keys name the incoming extras and the result extras, so a caller reads back
        // under the keys it sent.
        const val EXTRA_EDIT_TEXT = "edit_text"
        const val EXTRA_EDIT_POSITION = "edit_position"
    }
}
