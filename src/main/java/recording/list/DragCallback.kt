/*
 * Lets an ItemTouchHelper reorder RecordAudioAdapter rows when the user long-presses and drags
 * them up or down. Each move is handed to the adapter's moveItem, and the dragged row is tinted
 * while the drag is active. When the drag ends, clearView removes the tint and calls
 * notifyDragEnd.
 */
package recording.list

import android.graphics.Color
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 拖拽回调
 */
class DragCallback(val adapter: RecordAudioAdapter?) : ItemTouchHelper.Callback() {

    override fun onMove(self: RecyclerView, holder0: RecyclerView.ViewHolder, holder1: RecyclerView.ViewHolder): Boolean {
        // With a null adapter this returns false, so the move is refused.
        return adapter?.moveItem(holder0.bindingAdapterPosition, holder1.bindingAdapterPosition) ?: false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun getMovementFlags(self: RecyclerView, holder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        // Zero swipe flags turn swiping off, which is why onSwiped is empty.
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        // Only a non-idle state, such as an active drag, gets the tint.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            holder?.itemView?.setBackgroundColor(Color.parseColor("#F6F6F6"))
        }
        super.onSelectedChanged(holder, actionState)
    }

    override fun canDropOver(self: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun clearView(self: RecyclerView, holder: RecyclerView.ViewHolder) {
        super.clearView(self, holder)
        // Colour 0 is fully transparent, which undoes the tint set in onSelectedChanged.
        holder.itemView.setBackgroundColor(0)
        adapter?.notifyDragEnd()
    }
}
