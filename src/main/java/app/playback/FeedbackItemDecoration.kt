package app.playback

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the feedback lists: verticalSpace below each row, horizontalSpace on both sides.
 */
class FeedbackItemDecoration(private val verticalSpace: Int, private val horizontalSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // No top offset, so rows are verticalSpace apart and the last row gets it below as well.
        outRect.set(horizontalSpace, 0, horizontalSpace, verticalSpace)
    }
}
