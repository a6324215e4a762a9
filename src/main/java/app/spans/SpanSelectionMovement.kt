/*
 * Moves a TextView's selection between ClickableCharSpan spans with the arrow keys and touch, and
 * clicks the selected span with centre or enter. Every key route goes through moveToSpan, which
 * looks only at spans on the visible lines; when it finds none, the parent's scrolling behaviour
 * takes over. A touch down on a span selects it, and the touch up dispatches its click.
 * SELECTION_MARKER, a zero-width span at offset 0, records that focus arrived backward, so the
 * next move starts from the end of the text.
 */
package app.spans

import android.text.NoCopySpan
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class SpanSelectionMovement : ScrollingMovementMethod() {

    override fun handleMovementKey(widget: TextView, buffer: Spannable, keyCode: Int, movementMetaState: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // Only a first, unmodified key-down clicks; repeats, modifiers, other actions or no
            // single selected span fall back to the default key handling.
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER ->
                if (KeyEvent.metaStateHasNoModifiers(movementMetaState) && event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0 && moveToSpan(ACTION_CLICK, widget, buffer))
                    true
                else
                    super.handleMovementKey(widget, buffer, keyCode, movementMetaState, event)

            else ->
                super.handleMovementKey(widget, buffer, keyCode, movementMetaState, event)
        }
    }

    override fun canSelectArbitrarily(): Boolean {
        return true
    }

    /**
     * Clears the selection and the focus marker so newly attached text starts with no span
     * selected.
     */
    override fun initialize(widget: TextView?, text: Spannable) {
        Selection.removeSelection(text)
        text.removeSpan(SELECTION_MARKER)
    }

    override fun onTakeFocus(view: TextView?, text: Spannable, dir: Int) {
        Selection.removeSelection(text)
        // With backward focus the marker is set; moveToSpan then treats a missing selection as a
        // caret at the end, so the previous-span action picks the last visible span.
        if (dir and View.FOCUS_BACKWARD != 0) {
            text.setSpan(SELECTION_MARKER, 0, 0, Spanned.SPAN_POINT_POINT)
        } else {
            text.removeSpan(SELECTION_MARKER)
        }
    }

    /**
     * Left and up both select the previous span, and right and down select the next one.
     */
    override fun left(widget: TextView, buffer: Spannable): Boolean {
        return if (moveToSpan(ACTION_PREV, widget, buffer))
            true
        else
            super.left(widget, buffer)
    }

    override fun right(widget: TextView, buffer: Spannable): Boolean {
        return if (moveToSpan(ACTION_NEXT, widget, buffer))
            true
        else
            super.right(widget, buffer)
    }

    override fun up(widget: TextView, buffer: Spannable): Boolean {
        return if (moveToSpan(ACTION_PREV, widget, buffer))
            true
        else
            super.up(widget, buffer)
    }

    override fun down(widget: TextView, buffer: Spannable): Boolean {
        return if (moveToSpan(ACTION_NEXT, widget, buffer))
            true
        else
            super.down(widget, buffer)
    }

    // Selects the previous or next span on the visible lines, or clicks the single selected span
    fun moveToSpan(action: Int, widget: TextView, buffer: Spannable): Boolean {
        val textLayout = widget.layout
        val visibleTop = widget.scrollY
        // The visible range in layout coordinates runs from scrollY to scrollY plus the view
        // height less the vertical padding.
        val visibleBottom = visibleTop + widget.height - (widget.totalPaddingTop + widget.totalPaddingBottom)
        val firstVisibleLine = textLayout.getLineForVertical(visibleTop)
        val lastVisibleLine = textLayout.getLineForVertical(visibleBottom)
        val spans = buffer.getSpans(
                textLayout.getLineStart(firstVisibleLine),
                textLayout.getLineEnd(lastVisibleLine), ClickableCharSpan::class.java)
        var selStart = Selection.getSelectionStart(buffer)
        var selEnd = Selection.getSelectionEnd(buffer)
        // Puts selStart at or below selEnd, because ACTION_PREV sets the selection end-first.
        if (selStart > selEnd) {
            selStart = Selection.getSelectionEnd(buffer)
            selEnd = Selection.getSelectionStart(buffer)
        }
        // With no selection (-1) and the backward-focus marker present, the search starts from a
        // caret at the end of the text.
        if (selStart < 0 && buffer.getSpanStart(SELECTION_MARKER) >= 0) {
            selEnd = buffer.length
            selStart = selEnd
        }
        // A selection below the visible lines becomes an empty caret at MAX_VALUE, so both
        // directions consider every visible span.
        if (selStart > textLayout.getLineEnd(lastVisibleLine)) {
            selStart = Integer.MAX_VALUE
            selEnd = selStart
        }
        // A selection above the visible lines becomes an empty caret at -1, so both directions
        // consider every visible span.
        if (selEnd < textLayout.getLineStart(firstVisibleLine)) {
            selStart = -1
            selEnd = -1
        }
        when (action) {
            // A click needs a non-empty selection that covers exactly one span.
            ACTION_CLICK -> if (selStart == selEnd) {
                return false
            } else {
                val links = buffer.getSpans(selStart, selEnd, ClickableCharSpan::class.java)
                if (links.size != 1) {
                    return false
                } else {
                    links[0].dispatchClick()
                }
            }

            ACTION_PREV -> {
                var bestStart = -1
                var bestEnd = -1
                for (span in spans) {
                    val end = buffer.getSpanEnd(span)
                    // An empty selection lets every visible span qualify; otherwise only spans
                    // ending before selEnd qualify, and the greatest end wins. With spans [2,3]
                    // and [5,6] and selection [5,6], [2,3] is chosen.
                    if (end < selEnd || selStart == selEnd) {
                        if (end > bestEnd) {
                            bestStart = buffer.getSpanStart(span)
                            bestEnd = end
                        }
                    }
                }
                if (bestStart >= 0) {
                    // The anchor is placed at the end, so the selection runs backward; the swap
                    // above handles that on the next call.
                    Selection.setSelection(buffer, bestEnd, bestStart)
                    return true
                }
            }

            ACTION_NEXT -> {
                var bestStart = Integer.MAX_VALUE
                var bestEnd = Integer.MAX_VALUE
                for (span in spans) {
                    val start = buffer.getSpanStart(span)
                    // The mirror of ACTION_PREV: spans starting after selStart qualify, and the
                    // smallest start wins. Selection [2,3] with spans starting at 2 and 5 picks 5.
                    if (start > selStart || selStart == selEnd) {
                        if (start < bestStart) {
                            bestStart = start
                            bestEnd = buffer.getSpanEnd(span)
                        }
                    }
                }
                // bestEnd stays at MAX_VALUE only when no span qualified.
                if (bestEnd < Integer.MAX_VALUE) {
                    Selection.setSelection(buffer, bestStart, bestEnd)
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Turns view coordinates into layout coordinates by removing padding and adding
            // scroll: y=50 with 10px padding and scrollY 100 gives 140.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            // An empty range at off returns the spans that touch that offset; the first one found
            // is used.
            val links = buffer.getSpans(off, off, ClickableCharSpan::class.java)
            if (links.isNotEmpty()) {
                val link = links[0]
                when (action) {
                    MotionEvent.ACTION_UP -> link.dispatchClick()
                    // Down only highlights the span; the click fires on the up at the same place.
                    MotionEvent.ACTION_DOWN -> Selection.setSelection(buffer, buffer.getSpanStart(link), buffer.getSpanEnd(link))
                }
                return true
            } else {
                // A touch away from any span clears the selection, and default scrolling then
                // handles the event.
                Selection.removeSelection(buffer)
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {

        const val ACTION_CLICK = 1

        const val ACTION_PREV = 2

        const val ACTION_NEXT = 3

        const val MAX_LINES = 200

        /**
         * A NoCopySpan, so copying the text does not carry the focus marker into the copy.
         */
        @JvmField
        val SELECTION_MARKER: Any = NoCopySpan.Concrete()
    }
}
