/*
 * An EditText for text-to-speech source text, in which pauses, sound effects, polyphone readings
 * and number readings appear as display text covered by a RecordTextToAudioSpan subclass. Every
 * effect first writes the span's content into the text, then sets the span over exactly that
 * content with EXCLUSIVE_EXCLUSIVE flags. insertSpan, replaceRangeWithSpan and applyNumberSpan
 * first check for clashes with existing spans and refuse to insert when one exists.
 * convertSSMLList passes the edited text, spans included, to SsmlHelper to produce chunks. All
 * keyboard input goes through a SpanDeleteInputConnection wrapped around the framework's own
 * connection.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.widget

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import app.telrolix.SpanDeleteInputConnection
import com.zalnevan.recording.module.audiofuc.texttoa.widget.spanner.RecordTTAIntervalSpan
import com.zalnevan.recording.module.audiofuc.texttoa.widget.spanner.RecordTTANumberSpan
import com.zalnevan.recording.module.audiofuc.texttoa.widget.spanner.RecordTTAPolyphoneSpan
import com.zalnevan.recording.module.audiofuc.texttoa.widget.spanner.RecordTTASoundEffectSpan
import com.zalnevan.recording.module.audiofuc.texttoa.widget.spanner.RecordTextToAudioSpan
import com.zalnevan.recording.module.remoted.objects.RecordSoundEffect
import com.dordenia.common.utils.ToastUtils
import ssml.SsmlHelper
import java.util.regex.Pattern

class RecordTextToAudioEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    companion object {
        /**
         * indexOfAny matches any entry, so full-width and ASCII marks each get one sentence
         * interval at their position.
         */
        private val PUNCTUATIONS = arrayListOf("。", "，", ",", "；", "！", "：", "？", ",", ";", "!", "～", "~", ":", "?")

        /**
         * Only appendTextIfRoom enforces this limit; typing and span inserts do not check it.
         */
        private const val MAX_LENGTH = 50_000
        /**
         * The pattern is anchored at both ends, so the whole selection must be the number. It is
         * shared by applyNumberSpan and isSelectionNumeric.
         */
        private val NUMBER_PATTERN = Pattern.compile("^-?\\d+(\\.\\d+)?$")
    }

    /**
     * Recomputed from the current text on every read, so each access rebuilds the chunks.
     */
    val convertSSMLList: List<String>?
        get() = SsmlHelper.toSsmlChunks(text)

    fun appendTextIfRoom(content: String?): Boolean {
        // Returns false and leaves the text unchanged for null or empty content. It also returns
        // false when the length check fails. Otherwise it appends the content and returns true.
        if (content.isNullOrEmpty()) return false

        val newLength = (text?.length ?: 0) + content.length
        // The separating newline is not counted in this check. Example: 49,000 existing plus 999
        // new gives 49,999 and is accepted, and the newline then brings the text to 50,000.
        if (newLength >= MAX_LENGTH) return false

        if (!text.isNullOrEmpty()) {
            // A newline separates the new content from existing text, but is not added when the
            // field is empty.
            text?.append("\n")
        }
        text?.append(content)
        // The cursor moves to the end, after the appended content.
        setSelection(text?.length ?: 0)
        return true
    }

    fun insertIntervalAtCursor(interval: Int) {
        // With a range selected, the span goes in at its start and the selected text stays in
        // place.
        val cursor = selectionStart
        insertSpan(cursor, RecordTTAIntervalSpan(interval))
    }

    fun insertSoundEffect(soundEffect: RecordSoundEffect) {
        val cursor = selectionStart
        insertSpan(cursor, RecordTTASoundEffectSpan(soundEffect))
    }

    fun insertSpan(offset: Int, span: RecordTextToAudioSpan) {
        if (isOffsetInSpan(offset)) {
            ToastUtils.showToast("此处暂无法添加效果哦~")
            return
        }

        // The content is inserted before the span is set, so the range offset..offset+length
        // exists in the text.
        text?.insert(offset, span.content)
        // With EXCLUSIVE_EXCLUSIVE, text typed at either edge of the span stays outside it.
        getText()?.setSpan(span, offset, offset + span.content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun replaceRangeWithSpan(start: Int, end: Int, span: RecordTextToAudioSpan) {
        // Unlike insertSpan, an overlap is rejected here without a toast.
        if (overlapsSpan(start, end)) return

        text?.replace(start, end, span.content)
        // The span covers the length of the new content, which may differ from end - start.
        getText()?.setSpan(span, start, start + span.content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // True when the offset lies strictly inside an existing span (not at its start).
    fun isOffsetInSpan(offset: Int): Boolean {
        // An empty text, or an editable without spans, counts as not inside a span.
        val text = text ?: return false
        val spans = getText()?.getSpans(offset, offset, RecordTextToAudioSpan::class.java) ?: return false
        if (spans.isEmpty()) return false

        spans.forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            // getSpans(offset, offset) also returns spans that end at the offset. The offset < end
            // test lets inserts happen right after a span as well as right at its start.
            if (start + 1 <= offset && offset < end) {
                return true
            }
        }
        return false
    }

    fun overlapsSpan(start: Int, end: Int): Boolean {
        val text = text ?: return false
        // getSpans returns spans that merely touch the range as well, and the edge test below
        // filters those out.
        val spans = getText()?.getSpans(start, end, RecordTextToAudioSpan::class.java) ?: return false
        if (spans.isEmpty()) return false

        spans.forEach { span ->
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)
            // Ranges that only touch an existing span at an edge do not count as overlapping.
            if (spanEnd > start && spanStart < end) {
                return true
            }
        }
        return false
    }

    fun insertPauseIntervals(sentenceInterval: Int, paragraphInterval: Int) {
        // The editable is changed in place, so each insert shifts every later index in the text.
        val text = text ?: return

        // 为标点符号插入间隔
        if (sentenceInterval > 0) {
            // Example with both intervals > 0 on "好。\n再": one interval is added after "。", then
            // the newline pass adds another after "\n".
            var index = text.indexOfAny(PUNCTUATIONS, 0, false)
            while (index >= 0) {
                // The interval goes just after the punctuation mark or newline, not before it.
                index += 1
                val span = RecordTTAIntervalSpan(sentenceInterval)
                text.insert(index, span.content)
                text.setSpan(span, index, index + span.content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Searching resumes after the inserted content, so the interval's own characters
                // are never rescanned and every punctuation mark gets exactly one interval.
                index = text.indexOfAny(PUNCTUATIONS, index + span.content.length, false)
            }
        }

        // 为换行符插入间隔
        if (paragraphInterval > 0) {
            // This pass runs after the sentence pass, so it scans text that already contains
            // sentence intervals.
            var index = text.indexOf("\n", 0, false)
            while (index >= 0) {
                index += 1
                val span = RecordTTAIntervalSpan(paragraphInterval)
                text.insert(index, span.content)
                text.setSpan(span, index, index + span.content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                index = text.indexOf("\n", index + span.content.length, false)
            }
        }
    }

    fun applyPolyphoneSpans(spans: List<RecordTTAPolyphoneSpan>) {
        // Applied from the last start offset to the first, so that replacing one range with span
        // content of a different length never shifts the offsets of spans still waiting to be
        // applied.
        spans.sortedWith(PolyphoneSpanComparator()).asReversed().forEach { span ->
            if (span.isValidRange()) {
                replaceRangeWithSpan(span.start, span.end, span)
            }
        }
    }

    fun applyNumberSpan(readType: String) {
        val text = text ?: return
        val start = selectionStart
        val end = selectionEnd
        // When nothing is selected, start equals end and the selected text is empty, which the
        // check below rejects.
        val selectedText = getText()?.subSequence(start, end)?.toString()

        // This accepts an optional minus sign and an optional decimal part. For example, "-12.5"
        // matches, but "1,000" and ".5" do not.
        if (selectedText.isNullOrEmpty() || !NUMBER_PATTERN.matcher(selectedText).matches()) {
            ToastUtils.showToast("需要先选中数字~")
            return
        }

        // Spans touching the selection are returned as well, and the branches below decide which
        // of them actually conflict.
        val spans = getText()?.getSpans(start, end, RecordTextToAudioSpan::class.java)
        val conflictingSpans = mutableListOf<RecordTextToAudioSpan>()

        spans?.forEach { span ->
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)

            // Taken together, these branches flag any span that shares a character with the
            // selection. A span that merely touches the selection's start or end is not flagged.
            when {
                spanStart >= start && spanEnd <= end -> conflictingSpans.add(span)
                spanStart <= start && spanEnd > start -> conflictingSpans.add(span)
                spanStart < end && spanEnd >= end -> conflictingSpans.add(span)
                spanStart <= start && spanEnd >= end -> conflictingSpans.add(span)
            }
        }

        if (conflictingSpans.isNotEmpty()) {
            ToastUtils.showToast("此处暂无法添加效果哦~")
            return
        }

        // The span keeps the original digits and the read type, while its content replaces the
        // selected digits.
        val numberSpan = RecordTTANumberSpan(selectedText, readType)
        text.replace(start, end, numberSpan.content)
        getText()?.setSpan(numberSpan, start, start + numberSpan.content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun removeSpan(span: RecordTextToAudioSpan) {
        val text = text ?: return
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        // Deletes the span's whole displayed content. The span goes with its text rather than
        // leaving plain text behind.
        getText()?.replace(start, end, "")
    }

    fun isSelectionNumeric(): Boolean {
        val start = selectionStart
        val end = selectionEnd
        val selectedText = getText()?.subSequence(start, end)?.toString()
        // Performs the same check as applyNumberSpan but shows no toast, so callers can query it
        // freely.
        return !selectedText.isNullOrEmpty() && NUMBER_PATTERN.matcher(selectedText).matches()
    }

    private class PolyphoneSpanComparator : Comparator<RecordTTAPolyphoneSpan> {
        override fun compare(span1: RecordTTAPolyphoneSpan, span2: RecordTTAPolyphoneSpan): Int {
            // Orders by start only. sortedWith is stable, so equal starts keep their list order
            // before asReversed flips it.
            return span1.start.compareTo(span2.start)
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // Every connection the IME opens is wrapped, with the framework's default connection
        // inside.
        return SpanDeleteInputConnection(this, super.onCreateInputConnection(outAttrs), false)
    }
}
