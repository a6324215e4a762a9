/*
 * Lists RecordAudioEntity rows with the file name, where the search keyword is wrapped in an HTML
 * font tag and then turned into a spanned string, and a line of size, update day and duration. The
 * play icon shows pause when the base adapter reports the position as selectable, and play
 * otherwise. Button clicks are debounced and reported as onAudioClick for the item at the holder's
 * click-time position. setKeyword only stores the text, so rows change on their next bind.
 */
package app.recording.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.RecordItemAudioImportViewBinding
import app.recording.utils.MediaHelper
import app.recording.utils.TextHelper
import com.zalnevan.recording.R
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import callback.RecordListener
import recording.adapter.BaseRecyclerAdapter
import listener.DebouncedClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordAudioAdapter(context: Context) : BaseRecyclerAdapter<RecordAudioEntity, RecordAudioAdapter.ViewHolder>(context) {
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    private var keyword: String? = null
    private var listener: RecordListener? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        viewHolder: RecordAudioAdapter.ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        if (item != null) {

            // The icon follows isSelectable from the base adapter: pause when true, play when
            // false.
            if (isSelectable(position)) {
                viewHolder.binding.playView.setImageResource(R.mipmap.nav_ic_audio_pause)
            } else {
                viewHolder.binding.playView.setImageResource(R.mipmap.nav_ic_audio_play)
            }

            // highlightKeyword produces markup, and TextHelper turns it into styled text. A null
            // name ends up as an empty string.
            viewHolder.binding.nameView.text = TextHelper.toHtmlSpanned(highlightKeyword(item.fileName, keyword))
            val size = MediaHelper.formatFileSize(item.fileSize)
            // updateTime is passed to Date, so it is read as milliseconds since the epoch.
            val date = dateFormat.format(Date(item.updateTime))
            val duration = MediaHelper.formatDuration(item.duration)
            viewHolder.binding.descView.text = "$size $date $duration"
        }
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = RecordItemAudioImportViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = ViewHolder(binding)
        viewHolder.binding.buttonView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The position is read at click time because holders are reused. A holder that is
                // no longer bound gives NO_POSITION and sends no callback.
                val position = viewHolder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener?.onAudioClick(getItem(position))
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
     * Every exact, case-sensitive occurrence is wrapped. For example, text "ab ab" with keyword
     * "ab" gives both copies a font tag, while keyword "AB" changes nothing. A null or empty text
     * or keyword returns the text unchanged, or "" when the text is null.
     */
    fun highlightKeyword(text: String?, keyword: String?): String {
        if (text.isNullOrEmpty() || keyword.isNullOrEmpty()) return text ?: ""
        val replaced = text.replace(keyword, "<font color='#0279FF'>$keyword</font>")
        return replaced
    }

    class ViewHolder(val binding: RecordItemAudioImportViewBinding) : RecyclerView.ViewHolder(binding.root)

}
