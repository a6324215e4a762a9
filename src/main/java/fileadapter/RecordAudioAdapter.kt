/*
 * Binds RecordAudioEntity rows into AudioItemBinding views with a fixed viewing label on the
 * action button and routes taps to an optional RecordAudioListener. Each holder gets its three
 * debounced click handlers once, when it is created, and those handlers resolve the bound item
 * from the holder's position at tap time. Binding only sets the play or text icon, the tag, the
 * name and the description line, so recycling never re-registers listeners.
 */
package fileadapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.AudioItemBinding
import app.recording.utils.MediaHelper
import com.zalnevan.recording.R
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import recording.adapter.BaseRecyclerAdapter
import formatting.DurationFormat
import listener.RecordAudioListener
import listener.DebouncedClickListener

class RecordAudioAdapter(context: Context) : BaseRecyclerAdapter<RecordAudioEntity, RecordAudioAdapter.ViewHolder>(context) {

    class ViewHolder(val binding: AudioItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * May be null or swapped later; the safe calls simply skip callbacks while no listener is set.
     */
    private var listener: RecordAudioListener? = null
    /**
     * One formatter per adapter, shared by all binds, using the default locale with a
     * year/month/day pattern.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    fun setListener(listener: RecordAudioListener?) {
        this.listener = listener
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AudioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        holder.binding.audioItemButtonView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // The position is taken at tap time rather than captured at creation, so a holder
                // that has been rebound reports its new item; -1 means the holder currently has no
                // adapter position.
                val index = holder.bindingAdapterPosition
                if (index != -1) {
                    listener?.onViewClick(getItem(index))
                }
            }
        })
        holder.binding.audioItemPlayView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                val index = holder.bindingAdapterPosition
                if (index != -1) {
                    val audio = getItem(index)
                    // Play taps on text-file rows do nothing, while a null item still reaches
                    // onPlayClick as null.
                    if (audio == null || !audio.isTextFile()) {
                        listener?.onPlayClick(audio)
                    }
                }
            }
        })
        holder.binding.audioItemMoreView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                val index = holder.bindingAdapterPosition
                if (index != -1) {
                    listener?.onMoreClick(getItem(index))
                }
            }
        })
        // The label is constant for all rows, so it is written at creation and never touched in
        // onBindViewHolder.
        holder.binding.audioItemButtonView.text = "立即查看"
        return holder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // With no item, binding stops here and the holder keeps the content from its earlier
        // binding.
        if (item == null) return
        if (item.isTextFile()) {
            holder.binding.audioItemPlayView.setImageResource(R.mipmap.nav_ic_text_image)
        } else if (isSelectable(position)) {
            holder.binding.audioItemPlayView.setImageResource(R.mipmap.nav_ic_audio_pause)
        } else {
            holder.binding.audioItemPlayView.setImageResource(R.mipmap.nav_ic_audio_play)
        }
        holder.binding.audioItemTagView.text = DurationFormat.format(item.fileTag)
        holder.binding.audioItemNameView.text = item.fileName

        // Size, date and duration are joined with spaces; a text row omits the duration, ending
        // the line after the date.
        val size = MediaHelper.formatFileSize(item.fileSize)
        val time = dateFormat.format(Date(item.updateTime))
        val duration = MediaHelper.formatDuration(item.duration)
        // Text files have no duration to show
        if (item.isTextFile()) {
            holder.binding.audioItemDescView.text = "$size $time"
        } else {
            holder.binding.audioItemDescView.text = "$size $time $duration"
        }
    }
}
