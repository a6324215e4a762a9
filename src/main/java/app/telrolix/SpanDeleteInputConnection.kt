/*
 * Wraps an InputConnection so that a delete key press touching a RecordTextToAudioSpan first
 * selects the whole span instead of deleting one character. sendKeyEvent finds the span with
 * findSpanAtSelection, and selectSpan then selects it. When the selection already equals the span,
 * the span is not matched, so the next delete falls through to normal handling and removes it.
 */
package app.telrolix

import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText
import com.zalnevan.recording.module.audiofuc.texttoa.widget.spanner.RecordTextToAudioSpan

class SpanDeleteInputConnection(
    val editText: EditText,
    connection: InputConnection?,
    mutable: Boolean = false
) : InputConnectionWrapper(connection, mutable) {

    /**
     * Returns false for null, so sendKeyEvent lets the key pass through unchanged.
     */
    fun selectSpan(span: RecordTextToAudioSpan?): Boolean {
        if (null != span) {
            val editable = editText.text
            val spanStart = editable.getSpanStart(span)
            val spanEnd = editable.getSpanEnd(span)
            editText.setSelection(spanStart, spanEnd)
            return true
        }
        return false
    }

    fun findSpanAtSelection(): RecordTextToAudioSpan? {
        val selectionStart = editText.selectionStart
        val selectionEnd = editText.selectionEnd
        val editable = editText.text

        val spans = editable?.getSpans(selectionStart, selectionEnd, RecordTextToAudioSpan::class.java)

        if (!spans.isNullOrEmpty()) {
            // Caret case. With span 3..7, a caret at 7 or at 5 matches because the span starts
            // before the caret. A caret at 3 does not match, so a delete there acts on the text
            // before the span.
            if (selectionStart == selectionEnd) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    if (spanStart < selectionStart) {
                        return span
                    }
                }
            } else {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    // Range case, which matches a span that overlaps the selection but isn't
                    // exactly covered by it. With span 3..7, selection 5..9 matches, while 3..7
                    // does not.
                    if (spanEnd > selectionStart && spanStart < selectionEnd &&
                        (selectionStart > spanStart || selectionEnd < spanEnd)) {
                        return span
                    }
                }
            }
        }
        return null
    }

    override fun sendKeyEvent(event: KeyEvent?): Boolean {
        // Only ACTION_DOWN of the delete key is intercepted. Returning true consumes it, so no
        // text is removed on that press.
        if (null != event && event.action == KeyEvent.ACTION_DOWN &&
            event.keyCode == KeyEvent.KEYCODE_DEL) {
            if (selectSpan(findSpanAtSelection())) {
                return true
            }
        }
        return super.sendKeyEvent(event)
    }
}
