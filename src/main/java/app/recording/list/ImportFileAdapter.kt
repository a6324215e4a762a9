/*
 * Lists File items as rows showing each file's name plus one line made of its formatted size and
 * last-modified day. The only interaction is the row's button: its click is debounced and passed
 * to the listener given through setClickListener as onFileClick, with the file found at the
 * holder's position at click time. The listener is read when the click fires, so it can be set or
 * cleared at any moment.
 */
package app.recording.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.TextImportItemBinding
import app.recording.utils.MediaHelper
import callback.RecordListener
import recording.adapter.BaseRecyclerAdapter
import listener.DebouncedClickListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImportFileAdapter(context: Context) : BaseRecyclerAdapter<File, ImportFileAdapter.ViewHolder>(context) {
    /**
     * The pattern gives a four-digit year, then two-digit month and day, joined by slashes, in the
     * device's default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    private var listener: RecordListener? =null

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImportFileAdapter.ViewHolder {
        val binding = TextImportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = ViewHolder(binding)
        viewHolder.binding.buttonView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The position is read when the click happens, not when the holder is built,
                // because holders are recycled across rows. NO_POSITION means the row is being
                // removed or the layout is pending, so such clicks are dropped.
                val adapterPosition = viewHolder.bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener?.onFileClick(getItem(adapterPosition))
                }
            }
        })
        return viewHolder
    }

    fun setClickListener(listener: RecordListener?) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        val item = getItem(i)
        // Positions with no item are skipped, and the row's views are not touched.
        if (item != null) {
            viewHolder.binding.nameView.text = item.name
            // File.length() and lastModified() return 0 for a missing file, so such a row shows a
            // zero size and the epoch day.
            val size = MediaHelper.formatFileSize(item.length())
            val date = dateFormat.format(Date(item.lastModified()))
            viewHolder.binding.descView.text = "$size $date"
        }
    }

    class ViewHolder(val binding: TextImportItemBinding) : RecyclerView.ViewHolder(binding.root)
}
