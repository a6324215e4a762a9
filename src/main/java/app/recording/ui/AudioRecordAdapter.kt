/*
 * Shows saved recording entities as RecyclerView rows on top of BaseRecyclerAdapter, which
 * provides getItem. Click listeners are attached once per holder in createItemViewHolder. Each
 * looks up its item by bindingAdapterPosition at click time, so it stays correct after rows move
 * or are recycled. Text-file entries get a text icon, no duration and no play callback. Other
 * entries show a pause or play icon, chosen by isSelectable for the position. The label, listener
 * and long-press flag are adapter-wide state that every bind reads. setLongPressMode redraws all
 * rows, but setLabel does not trigger a redraw itself.
 */
package app.recording.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.UsualAudioItemBinding
import app.recording.utils.MediaHelper
import com.zalnevan.recording.R
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import recording.adapter.BaseRecyclerAdapter
import listener.RecordAudioListener
import listener.DebouncedClickListener

internal class AudioRecordAdapter(context: Context) :
    BaseRecyclerAdapter<RecordAudioEntity, AudioRecordAdapter.AudioViewHolder>(context) {

    /**
     * Formats updateTime, which Date treats as epoch milliseconds, as a four-digit year, month and
     * day separated by slashes, in the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    private var label: String? = null
    private var listener: RecordAudioListener? = null
    private var isLongPressMode = false

    @SuppressLint("NotifyDataSetChanged")
    fun setLongPressMode(longPressMode: Boolean) {
        isLongPressMode = longPressMode
        // Every row reads isLongPressMode, so the whole list is rebound rather than single items
        // being notified.
        notifyDataSetChanged()
    }

    class AudioViewHolder(val binding: UsualAudioItemBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder {
        val binding = UsualAudioItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = AudioViewHolder(binding)
        holder.binding.audioItemButtonView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // The position is NO_POSITION when the holder's item has been removed or is no
                // longer bound; the click is then dropped instead of reading a wrong item.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    listener?.onViewClick(getItem(holder.bindingAdapterPosition))
                }
            }
        })
        holder.binding.audioItemPlayView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val item = getItem(holder.bindingAdapterPosition)
                    // Text-file rows never reach onPlayClick; a null item still passes, because
                    // the check only rejects an explicit true.
                    if (item?.isTextFile() != true) {
                        listener?.onPlayClick(item)
                    }
                }
            }
        })
        return holder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: AudioViewHolder, position: Int) {
        getItem(position)?.let { item ->
            if (item.isTextFile()) {
                holder.binding.audioItemPlayView.setImageResource(R.mipmap.nav_ic_text_image)
            } else {
                if (isSelectable((position))) {
                    holder.binding.audioItemPlayView.setImageResource(R.mipmap.nav_ic_audio_pause)
                } else {
                    holder.binding.audioItemPlayView.setImageResource(R.mipmap.nav_ic_audio_play)
                }
            }
            holder.binding.audioItemNameView.text = item.fileName
            val size = MediaHelper.formatFileSize(item.fileSize)
            val date = dateFormat.format(Date(item.updateTime))
            val duration = MediaHelper.formatDuration(item.duration)
            if (item.isTextFile()) {
                // Text entries leave out the duration, so their description holds only size and
                // date.
                holder.binding.audioItemDescView.text = "$size $date"
            } else {
                holder.binding.audioItemDescView.text = "$size $date $duration"
            }

            holder.binding.audioItemButtonView.text = label
            // The tag view's visibility follows the adapter-wide long-press flag, so all rows show
            // or hide it together.
            holder.binding.audioItemViptagView.isVisible = isLongPressMode
        }
    }

    fun setLabel(label: String?) {
        this.label = label
    }

    fun setListener(listener: RecordAudioListener?) {
        this.listener = listener
    }

}
