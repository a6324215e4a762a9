/*
 * Lists RecordVideoEntity rows with a thumbnail loaded from the file path, the name with the
 * search keyword highlighted, and a description whose first line holds the update day and duration
 * and whose second line holds the size. Each row has two debounced targets that resolve the item
 * at the holder's click-time position. The button reports onVideoClick. The play view reports
 * onVideoMoreClick only for a non-null item whose path is non-empty and passes
 * MediaFileChecker.isFileValid. setKeyword only stores the text until rows are bound again.
 */
package app.recording.list

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.VideoImportItemBinding
import app.recording.utils.MediaHelper
import app.recording.utils.TextHelper
import com.zalnevan.recording.module.database.objects.RecordVideoEntity
import callback.RecordListener
import media.MediaFileChecker
import recording.adapter.BaseRecyclerAdapter
import image.ImageLoader
import listener.DebouncedClickListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordVideoAdapter(context: Context): BaseRecyclerAdapter<RecordVideoEntity, RecordVideoAdapter.ViewHolder>(context) {
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    private var keyword: String? = null
    private var listener: RecordListener? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        viewHolder: RecordVideoAdapter.ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        if (item != null) {
            // A thumbnail is requested only when a path exists. The path is wrapped as a file Uri
            // for ImageLoader.
            item.filePath?.let {
                val imagePathUri = Uri.fromFile(File(it))
                ImageLoader.load(viewHolder.binding.videoImage, imagePathUri)
            }

            viewHolder.binding.nameView.text = TextHelper.toHtmlSpanned(highlightKeyword(item.fileName, keyword))
            val size = MediaHelper.formatFileSize(item.fileSize)
            val date = dateFormat.format(Date(item.updateTime))
            val duration = MediaHelper.formatDuration(item.duration)
            // The newline puts the size on its own line below the day and duration.
            viewHolder.binding.descView.text = "$date $duration\n$size"
        }
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecordVideoAdapter.ViewHolder {
        val binding = VideoImportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = ViewHolder(binding)
        viewHolder.binding.buttonView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val position = viewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener?.onVideoClick(getItem(position))
                }
            }
        })
        // Unlike the button, this target checks the item and its file before reporting. A missing
        // or empty path, or a failed validity check, ends the click with no callback.
        viewHolder.binding.playView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val position = viewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    getItem(position)?.let {
                        // The empty-path test runs first, so isFileValid is called only with a
                        // non-empty path.
                        if (it.filePath.isNullOrEmpty() == false) {
                            if (MediaFileChecker.isFileValid(context, it.filePath)) {
                                listener?.onVideoMoreClick(it)
                            }
                        }
                    }
                }
            }
        })
        return viewHolder
    }
    fun setClickListener(listener: RecordListener?) {
        this.listener = listener
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    /**
     * This is the same literal, case-sensitive replacement as in RecordAudioAdapter. Every exact
     * match is wrapped in a font tag, and a null or empty keyword leaves the text as it is.
     */
    private fun highlightKeyword(text: String?, keyword: String?): String {
        if (text.isNullOrEmpty() || keyword.isNullOrEmpty()) return text ?: ""
        val replaced = text.replace(keyword, "<font color='#0279FF'>$keyword</font>")
        return replaced
    }


    class ViewHolder(val binding: VideoImportItemBinding) : RecyclerView.ViewHolder(binding.root)
}
