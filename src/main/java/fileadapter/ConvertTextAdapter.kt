/*
 * Binds RecordAudioEntity rows into AudioItemBinding views whose action button carries a fixed
 * label, and forwards taps to a RecordAudioListener supplied through setListener. Click handlers
 * are attached once per holder in createItemViewHolder and look up the row's position only when a
 * tap happens. onBindViewHolder only refreshes the icon and text, so a recycled holder keeps its
 * handlers and serves whichever item it is currently bound to.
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

class ConvertTextAdapter(context: Context) : BaseRecyclerAdapter<RecordAudioEntity, ConvertTextAdapter.ViewHolder>(context) {

    class ViewHolder(val binding: AudioItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Nullable and replaceable at any time; taps that arrive while it is null are dropped by the
     * safe calls.
     */
    private var listener: RecordAudioListener? = null
    /**
     * Built once with the device locale and a year/month/day pattern, then reused for every bind
     * instead of being created per row.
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
                // Read at click time so a recycled holder reports the item it now shows; -1 is
                // RecyclerView's no-position value, seen while a row is being removed or the data
                // is changing.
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
                    // Text-file rows ignore play taps, but a null item is still passed on, so the
                    // listener must accept null.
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
        // Set once here because every row uses the same label and binding never changes it.
        holder.binding.audioItemButtonView.text = "转成文字"
        return holder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // A null item returns early and leaves the recycled views showing whatever the previous
        // binding wrote.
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

        // The description joins its parts with single spaces, giving size, date and duration for
        // audio and only size and date for text.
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
