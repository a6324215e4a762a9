package recording.list.adapter

import recording.adapter.BaseRecyclerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.ItemHomeRecentViewBinding
import listener.DebouncedClickListener
import com.zalnevan.recording.R
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import formatting.DurationFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import listener.RecordAudioListener
import app.recording.utils.MediaHelper

/**
 * Binds RecordAudioEntity rows into ItemHomeRecentViewBinding views and forwards taps on the
 * button, icon and more views to one RecordAudioListener.
 */
class RecordAudioAdapter(context: Context)
    : BaseRecyclerAdapter<RecordAudioEntity, RecordAudioAdapter.ViewHolder>(context) {

    class ViewHolder(val binding: ItemHomeRecentViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Stays null until setRecordAudioListener is called, and any click before that is silently
     * dropped by the safe calls.
     */
    private var listener: RecordAudioListener? = null
    /**
     * A single formatter is created per adapter and reused on every bind, giving a zero-padded
     * year/month/day text.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    /**
     * Listeners are attached once per holder here, not on each bind, so they look up the current
     * row through bindingAdapterPosition at click time instead of capturing an item.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHomeRecentViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val holder = ViewHolder(binding)

        holder.binding.audioItemButtonView.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // NO_POSITION means the holder is being removed or the data changed before layout,
                // so the click is ignored.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = getItem(position)
                    listener?.onViewClick(item)
                }
            }
        })

        holder.binding.audioItemPlayView.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = getItem(position)
                    // Text entries have no playback, so only non-text items reach onPlayClick, and
                    // a null item also falls through to it.
                    if (item?.isTextFile() == true) {
                        // 文本无需处理
                    } else {
                        listener?.onPlayClick(item)
                    }
                }
            }
        })

        holder.binding.audioItemMoreView.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = getItem(position)
                    listener?.onMoreClick(item)
                }
            }
        })

        return holder
    }

    /**
     * Passing null detaches the listener, and existing holders see the change because their
     * handlers read this field when clicked.
     */
    fun setRecordAudioListener(listener: RecordAudioListener?) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // A null item leaves the holder showing whatever the previous bind set.
        val entity = getItem(position) ?: return

        // 图标
        if (entity.isTextFile()) {
            holder.binding.audioItemPlayView.setImageResource(R.mipmap.nav_ic_text_image)
        } else {
            // For audio, a position the base adapter reports as selectable shows the pause icon,
            // and any other position shows play.
            if (isSelectable(position)) {
                holder.binding.audioItemPlayView.setImageResource(R.mipmap.nav_ic_audio_pause)
            } else {
                holder.binding.audioItemPlayView.setImageResource(R.mipmap.nav_ic_audio_play)
            }
        }

        // 标签
        holder.binding.audioItemTagView.text = DurationFormat.format(entity.fileTag)

        // 名称
        holder.binding.audioItemNameView.text = entity.fileName

        // 描述
        val fileSize = MediaHelper.formatFileSize(entity.fileSize)
        // Date reads updateTime as epoch milliseconds.
        val updateTime = dateFormat.format(Date(entity.updateTime))
        val duration = MediaHelper.formatDuration(entity.duration)
        // Text entries leave the duration out of the description, although it is still computed
        // above.
        if (entity.isTextFile()) {
            holder.binding.audioItemDescView.text = "$fileSize $updateTime"
        } else {
            holder.binding.audioItemDescView.text = "$fileSize $updateTime $duration"
        }

        // 按钮
        if (entity.hasFile()) {
            holder.binding.audioItemButtonView.text = "立即查看"
        } else {
            holder.binding.audioItemButtonView.text = "转成文字"
        }
    }

}
