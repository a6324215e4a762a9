/*
 * Lists the records that can be merged, showing each one's name, size, date and duration, and lets
 * the user pick them in order. Tapping a row calls toggleSelection on the AudioMergeViewModel.
 * Binding then asks getSelectionIndex for each row and numbers the picked rows 1, 2, 3 in the
 * order they were selected. The play button goes to a separate RecordAudioListener. Both listeners
 * are optional, and their events are dropped while a listener is null.
 */
package recording.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.recording.databinding.RecordItemAudioMergeViewBinding as AudioMergeItemBinding
import listener.RecordAudioListener
import app.recording.utils.MediaHelper
import cyreza.viewmodel.AudioMergeViewModel
import com.zalnevan.recording.R
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import listener.DebouncedClickListener
import recording.adapter.BaseRecyclerAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 选择合并的音频列表
 */
class RecordSelectAdapter(context: Context) : BaseRecyclerAdapter<RecordAudioEntity, RecordSelectAdapter.ViewHolder>(context) {

    private var listener: AudioMergeViewModel? = null
    private var playListener: RecordAudioListener? = null
    /**
     * Uses a year/month/day pattern formatted with the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    init {
        setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View, i: Int) {
                // Selection state lives in the view model, and this adapter only reads it back
                // when it binds a row.
                listener?.toggleSelection(getItem(i))
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        // 暂停的状态
        val isSelectable = isSelectable(position)
        // A selectable position shows the pause icon; any other position shows the play icon.
        if (isSelectable) {
            holder.binding.playView.setImageResource(R.mipmap.nav_ic_audio_pause)
        } else {
            holder.binding.playView.setImageResource(R.mipmap.nav_ic_audio_play)
        }
        // 名称
        holder.binding.nameView.text = item.fileName
        // 描述
        val fileSize = MediaHelper.formatFileSize(item.fileSize)
        // updateTime is passed as milliseconds since the epoch, which is what Date(Long) expects.
        val fileDate = dateFormat.format(Date(item.updateTime))
        val duration = MediaHelper.formatDuration(item.duration)
        holder.binding.descView.text = "$fileSize $fileDate $duration"
        // 选择
        val pair = listener?.getSelectionIndex(item) ?: false to -1
        val selected = pair.first
        val selectedIndex = pair.second
        holder.binding.numberView.isSelected = selected
        if (selected) {
            // Selection index 0 displays "1" and index 2 displays "3".
            holder.binding.numberView.text = "${selectedIndex + 1}"
        } else {
            holder.binding.numberView.text = ""
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AudioMergeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        holder.binding.playView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // The position is looked up when the click happens. NO_POSITION means the row was
                // removed or is waiting for layout, so the click is ignored.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                playListener?.onPlayClick(getItem(position))
            }
        })
        return holder
    }

    fun setPlayListener(playListener: RecordAudioListener?) {
        this.playListener = playListener
    }

    fun setListener(listener: AudioMergeViewModel?) {
        this.listener = listener
    }

    class ViewHolder(val binding: AudioMergeItemBinding) : RecyclerView.ViewHolder(binding.root)
}
