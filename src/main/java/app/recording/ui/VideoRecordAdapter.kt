/*
 * Shows recorded video entities as list rows with a thumbnail loaded from the local file path,
 * plus name, date, duration and size. Click handlers are set once per holder and resolve the item
 * from bindingAdapterPosition when tapped. They report through the nested VideoActionListener.
 * Play is forwarded only when MediaFileChecker accepts the item's file path, while the detail
 * button forwards whatever getItem returns. Label, listener and long-press flag are adapter-wide
 * fields read on each bind, and setLongPressMode rebinds every row to apply its flag.
 */
package app.recording.ui

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.VideoToAudioItemBinding
import app.recording.utils.MediaHelper
import com.zalnevan.recording.module.database.objects.RecordVideoEntity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import image.ImageLoader
import media.MediaFileChecker
import recording.adapter.BaseRecyclerAdapter
import listener.DebouncedClickListener

internal class VideoRecordAdapter(context: Context) :
    BaseRecyclerAdapter<RecordVideoEntity, VideoRecordAdapter.VideoViewHolder>(context) {
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    private var label: String? = null
    private var listener: VideoActionListener? = null
    private var isLongPressMode:Boolean= false


    class VideoViewHolder(val binding: VideoToAudioItemBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = VideoToAudioItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = VideoViewHolder(binding)
        holder.binding.buttonView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    listener?.onVideoDetail(getItem(holder.bindingAdapterPosition))
                }
            }
        })
        holder.binding.playView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val item = getItem(holder.bindingAdapterPosition)
                    // A tap on a row whose file fails this check does nothing, so onVideoPlay
                    // never gets an item whose path MediaFileChecker rejected.
                    if (MediaFileChecker.isFileValid(context,item?.filePath)) {
                        listener?.onVideoPlay(item)
                    }
                }
            }
        })
        return holder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        getItem(position)?.let { item ->
            item.filePath?.let {
                ImageLoader.loadImage(holder.binding.videoImage, Uri.fromFile(File(it)))
            }
            holder.binding.nameView.text = item.fileName
            val date = dateFormat.format(Date(item.updateTime))
            val size = MediaHelper.formatFileSize(item.fileSize)
            val duration = MediaHelper.formatDuration(item.duration)

            // Date and duration go on the first line and size on the second, the reverse of the
            // single-line size-first layout used for audio rows.
            holder.binding.descView.text = "$date $duration\n$size"
            // The label is applied only during bind, so a later setLabel call shows on visible
            // rows only after they are rebound.
            holder.binding.buttonView.text = label
            holder.binding.viptagView.isVisible=  isLongPressMode
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLongPressMode(longPressMode: Boolean) {
        isLongPressMode = longPressMode
        notifyDataSetChanged()
    }

    fun setLabel(label: String?) {
        this.label = label
    }

    fun setListener(listener: VideoActionListener?) {
        this.listener = listener
    }

    /**
     * Both callbacks take a nullable entity because the adapter passes getItem's result on without
     * checking it.
     */
    interface VideoActionListener {
        fun onVideoPlay(item: RecordVideoEntity?)
        fun onVideoDetail(item: RecordVideoEntity?)
    }

}
