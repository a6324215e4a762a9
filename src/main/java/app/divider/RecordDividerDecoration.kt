/*
 * Draws a drawable line after each attached RecyclerView child and reserves room for it.
 * getItemOffsets adds the drawable's intrinsic height below each item in VERTICAL mode, or its
 * intrinsic width to the right in HORIZONTAL mode. onDraw then paints the drawable inside that
 * strip, choosing the routine by orientation. The offset setters shorten the lines at their ends,
 * and setDrawLastDivider can skip the last child; both are read on every draw. Nothing is reserved
 * or drawn while divider is null.
 */
package app.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.recording.R
import kotlin.math.roundToInt
import resource.ResourceManager

class RecordDividerDecoration(context: Context, orientation: Int = VERTICAL) : RecyclerView.ItemDecoration() {
    /**
     * May start out null; the setter throws IllegalArgumentException on null, so once replaced it
     * cannot be cleared.
     */
    var divider: Drawable? = ResourceManager.getDrawableOrNull(R.drawable.recycler_view_divider_line)
        set(value) {
            if (value == null) {
                throw IllegalArgumentException("Drawable cannot be null.")
            }
            field = value
        }
    /**
     * Trim both ends of horizontal lines, so they are used only in VERTICAL orientation.
     */
    private var leftOffset = 0
    private var rightOffset = 0
    /**
     * Trim both ends of vertical lines, so they are used only in HORIZONTAL orientation.
     */
    private var topOffset = 0
    private var bottomOffset = 0
    private var orientation = VERTICAL
    /**
     * Scratch rect refilled for each child on every draw.
     */
    private val tempBounds = Rect()
    private var drawLastDivider = true

    init {
        setOrientation(orientation)
    }

    /**
     * Used in HORIZONTAL orientation: each line's right edge sits on the right of the child's
     * decorated bounds, inside the gap getItemOffsets reserved.
     */
    private fun drawVerticalDividers(canvas: Canvas, parent: RecyclerView) {
        val itemCount = parent.childCount
        // save/restore keeps the padding clip from affecting later drawing on this canvas.
        canvas.save()
        var top: Int
        var bottom: Int
        // With clipToPadding, lines start inside the padding and are clipped to it; for example,
        // paddingTop 16 and topOffset 8 give top 24.
        if (parent.clipToPadding) {
            top = parent.paddingTop + topOffset
            bottom = parent.height - parent.paddingBottom - bottomOffset
            canvas.clipRect(
                parent.paddingLeft, top,
                parent.width - parent.paddingRight, bottom
            )
        } else {
            top = topOffset
            bottom = parent.height - bottomOffset
        }
        // childCount counts only attached children, so the skipped "last" divider belongs to the
        // last child on screen, not necessarily the adapter's last item.
        for (i in 0 until itemCount) {
            if (!drawLastDivider && i == itemCount - 1) {
                break
            }
            val child = parent.getChildAt(i)
            parent.layoutManager!!.getDecoratedBoundsWithMargins(child, tempBounds)
            // The rounded translation makes lines follow animating items; for example, right 300
            // plus translationX 2.6 gives 303, and a 2px drawable then starts at 301.
            val right = tempBounds.right + child.translationX.roundToInt()
            val left = right - divider!!.intrinsicWidth
            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(canvas)
        }
        canvas.restore()
    }

    /**
     * Used in VERTICAL orientation: for example, decorated bottom 100, translationY 3.4 and
     * intrinsic height 2 give bounds top 101 and bottom 103.
     */
    private fun drawHorizontalDividers(canvas: Canvas, parent: RecyclerView) {
        val itemCount = parent.childCount
        canvas.save()
        var left: Int
        var right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft + leftOffset
            right = parent.width - parent.paddingRight - rightOffset
            canvas.clipRect(
                left, parent.paddingTop,
                right, parent.height - parent.paddingBottom
            )
        } else {
            left = leftOffset
            right = parent.width - rightOffset
        }
        for (i in 0 until itemCount) {
            if (!drawLastDivider && i == itemCount - 1) {
                break
            }
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, tempBounds)
            val bottom = tempBounds.bottom + child.translationY.roundToInt()
            val top = bottom - divider!!.intrinsicHeight
            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(canvas)
        }
        canvas.restore()
    }

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        // The indexed set maps to set(left, top, right, bottom), so only a bottom gap or only a
        // right gap is reserved.
        if (orientation == VERTICAL) {
            outRect[0, 0, 0] = divider!!.intrinsicHeight
        } else {
            outRect[0, 0, divider!!.intrinsicWidth] = 0
        }
    }

    fun setLeftRightOffsets(
        leftOffset: Int,
        rightOffset: Int
    ) {
        this.leftOffset = leftOffset
        this.rightOffset = rightOffset
    }

    fun setTopBottomOffsets(
        topOffset: Int,
        bottomOffset: Int
    ) {
        this.topOffset = topOffset
        this.bottomOffset = bottomOffset
    }

    fun setOrientation(orientation: Int) {
        // The condition reduces to HORIZONTAL or VERTICAL; any other value throws
        // IllegalArgumentException, even from the constructor via init.
        require(!(orientation != HORIZONTAL) || orientation == VERTICAL) { "Invalid orientation. It should be either HORIZONTAL or VERTICAL" }
        this.orientation = orientation
    }

    fun setDrawLastDivider(drawLastDivider: Boolean) {
        this.drawLastDivider = drawLastDivider
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The early return also covers the non-null assertion on layoutManager in the
        // vertical-line routine.
        if (parent.layoutManager == null || divider == null) {
            return
        }
        if (orientation == VERTICAL) {
            drawHorizontalDividers(canvas, parent)
        } else {
            drawVerticalDividers(canvas, parent)
        }
    }

    companion object {
        const val HORIZONTAL = RecyclerView.HORIZONTAL
        const val VERTICAL = RecyclerView.VERTICAL
    }
}
