/*
 * Shows the rows picked for merging, each with its 1-based order number and file name, and lets
 * the user reorder or remove them. Reordering and removal are not applied to the list here. They
 * are passed on to the AudioMergeViewModel set with setListener, and nothing is forwarded while
 * that listener is null.
 */
package recording.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.MergeResortItemBinding
import cyreza.viewmodel.AudioMergeViewModel
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import listener.DebouncedClickListener
import recording.adapter.BaseRecyclerAdapter

/**
 * 合并重新排序的列表 Adapter
 */
class RecordAudioAdapter(context: Context) : BaseRecyclerAdapter<RecordAudioEntity, RecordAudioAdapter.ViewHolder>(context) {

    private var listener: AudioMergeViewModel? = null

    /**
     * Only tells RecyclerView to animate the move and asks the view model to swap the selections
     * at the two positions. The number labels are not rebound here. It returns true so that
     * ItemTouchHelper keeps the drag going.
     */
    fun moveItem(fromPosition: Int, toPosition: Int): Boolean {
        // 交换界面位置
        notifyItemMoved(fromPosition, toPosition)
        listener?.swapSelected(fromPosition, toPosition)
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        // Position 0 shows "1" and position 4 shows "5".
        holder.binding.mergeResortNumberView.text = "${position + 1}"
        holder.binding.mergeResortNameView.text = item.fileName
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MergeResortItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        holder.binding.mergeResortDeleteView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // 位置
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // 取消选择
                    listener?.removeSelection(getItem(position))
                }
            }
        })
        return holder
    }

    fun setListener(listener: AudioMergeViewModel?) {
        this.listener = listener
    }

    fun notifyDragEnd() {
        // Called from DragCallback.clearView once a drag ends.
        listener?.notifySelectionChanged()
    }

    class ViewHolder(val binding: MergeResortItemBinding) : RecyclerView.ViewHolder(binding.root)
}
