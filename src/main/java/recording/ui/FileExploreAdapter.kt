/*
 * Lists the files and directories of a folder in a RecyclerView. Each row shows an icon, a name,
 * and a line with the size or child count plus the modified time. Item clicks registered in init
 * report directories to listener, and long clicks report regular files. Both look the item up with
 * getItem and ignore a null result. onBindViewHolder picks the icon by matching the lowercased
 * extension against two fixed lists.
 */
package recording.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.FileExploreItemBinding
import app.recording.utils.MediaHelper
import com.zalnevan.recording.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import recording.adapter.BaseRecyclerAdapter

class FileExploreAdapter(context: Context) : BaseRecyclerAdapter<File, FileExploreAdapter.FileExploreViewHolder>(context) {

    interface OnFileExploreListener {
        fun onDirectoryClicked(file: File)
        fun onFileClicked(file: File)
    }

    /**
     * While null, clicks and long clicks do nothing.
     */
    var listener: OnFileExploreListener ?= null


    /**
     * Used in both branches of onBindViewHolder. hh with aa gives a 12-hour clock with an AM/PM
     * marker in the default locale.
     */
    private val dateFormat =  SimpleDateFormat("yyyy/MM/dd aa hh:mm", Locale.getDefault())

    init {
        setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val item = getItem(position)
                if (item != null && item.isDirectory) {
                    listener?.onDirectoryClicked(item)
                }
            }
        })

        setOnItemLongClickListener(object : BaseRecyclerAdapter.OnItemLongClickListener {
            override fun onItemLongClick(view: View, position: Int, viewHolder: RecyclerView.ViewHolder) {
                val item = getItem(position)
                // A long press calls onFileClicked only for regular files; a long press on a
                // directory does nothing, and a plain click on a file does nothing.
                if (item != null && item.isFile) {
                    listener?.onFileClicked(item)
                }
            }
        })
    }

    class FileExploreViewHolder(val binding: FileExploreItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): FileExploreViewHolder {
        val binding = FileExploreItemBinding.inflateAttached(LayoutInflater.from(parent.context), parent, false)
        return FileExploreViewHolder(binding)
    }

    /**
     * Compared with the lowercased extension, so every entry must be lowercase. For example, a
     * file named song.MP3 matches mp3.
     */
    private val AUDIO_EXTENSIONS = arrayOf(
        "pcm",
        "mp3",
        "wav",
        "m4a",
        "aac",
        "amr",
        "flac",
        "ogg",
        "wma",
        "ape",
        "awb"
    )

    private val VIDEO_EXTENSIONS = arrayOf(
        "mp4",
        "wmv",
        "mpeg",
        "mov",
        "rmvb",
        "flv",
        "asf",
        "3gp",
        "avi",
        "f4v"
    )

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: FileExploreViewHolder, position: Int) {
        val item = getItem(position)
        if (item == null) {
            return
        }
        
        if (item.isDirectory) {
            holder.binding.iconView.setImageResource(R.mipmap.file_explore_dir)
            holder.binding.arrowView.visibility = View.VISIBLE
            holder.binding.typeView.visibility = View.INVISIBLE

            // list() returns null when the directory cannot be read, and that case is counted as 0
            // children.
            val childFiles = item.list()
            val subCount = childFiles?.size ?: 0
            holder.binding.nameView.text = item.name
            val desc = dateFormat.format(Date(item.lastModified()))
            holder.binding.descView.text = "${subCount}项 ${desc}"
        } else {
            // A name without a dot matches neither list, so it gets the generic icon.
            val extension = item.extension.lowercase()
            if (AUDIO_EXTENSIONS.contains(extension)) {
                holder.binding.iconView.setImageResource(R.mipmap.file_explore_audio)
            } else if (VIDEO_EXTENSIONS.contains(extension)) {
                holder.binding.iconView.setImageResource(R.mipmap.file_explore_video)
            } else {
                holder.binding.iconView.setImageResource(R.mipmap.file_explore_txt)
            }

            holder.binding.typeView.text = extension.uppercase()
            holder.binding.typeView.visibility = View.VISIBLE

            // INVISIBLE rather than GONE keeps the space the arrow takes, so file rows line up
            // with directory rows.
            holder.binding.arrowView.visibility = View.INVISIBLE
            holder.binding.nameView.text = item.name

            val size = MediaHelper.formatFileSize(item.length())
            val desc = dateFormat.format(Date(item.lastModified()))
            holder.binding.descView.text = "$size $desc"
        }
    }
}
