/*
 * Shows a breadcrumb path of File entries in a RecyclerView, from just below a base directory down
 * to the current one. showPathBetween builds the list and passes it to replaceItems.
 * onBindViewHolder styles the last entry as the current one and hides its arrow. A debounced click
 * on an entry's tag forwards directories to listener.
 */
package recording.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.ExploreIndicatorBinding
import listener.DebouncedClickListener
import java.io.File
import recording.adapter.BaseRecyclerAdapter

class DirectoryAdapter(context: Context) : BaseRecyclerAdapter<File, DirectoryAdapter.DirectoryViewHolder>(context) {

    /**
     * While null, tag clicks do nothing.
     */
    var listener: OnDirectoryClickListener ?= null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): DirectoryViewHolder {
        val binding = ExploreIndicatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = DirectoryViewHolder(binding)

        binding.tagView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // The position is read at click time because the holder can be rebound after it is
                // created; NO_POSITION means it is no longer bound.
                val position = viewHolder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                val item = getItem(position)
                if (item != null && item.isDirectory) {
                    listener?.onDirectoryClicked(item)
                }
            }
        })
        return viewHolder
    }

    /**
     * Returns with no change if either argument is null, and clears the list when both are equal.
     * baseDir itself is excluded and currentDir is included. Example: base /a and current /a/b/c
     * give [/a/b, /a/b/c]. If baseDir is not an ancestor, the walk goes up to the filesystem root.
     */
    fun showPathBetween(currentDir: File?, baseDir: File?) {
        if (currentDir == null || baseDir == null) {
            return
        }
        if (currentDir == baseDir) {
            replaceItems(null)
            return
        }
        val files = mutableListOf<File>()
        var file: File? = currentDir
        files.add(currentDir)
        file = file?.parentFile
        while (file != null && file != baseDir) {
            // Inserting at index 0 keeps the list ordered from outermost to innermost.
            files.add(0, file)
            file = file.parentFile
        }
        replaceItems(files)
    }

    class DirectoryViewHolder(val binding: ExploreIndicatorBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnDirectoryClickListener {
        fun onDirectoryClicked(file: File)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: DirectoryViewHolder, position: Int) {
        val item = getItem(position)
        if (item == null) {
            return
        }

        holder.binding.tagView.text = item.name
        // Only the last entry, the current directory, gets the highlight colours and no trailing
        // arrow.
        if (position == itemCount -1) {
            holder.binding.arrowView.visibility = View.GONE
            holder.binding.tagView.setRoundBackgroundColor(Color.parseColor("#E4EFFF"))
            holder.binding.tagView.setTextColor(Color.parseColor("#43A0FD"))
        } else {
            holder.binding.arrowView.visibility = View.VISIBLE
            holder.binding.tagView.setRoundBackgroundColor(Color.parseColor("#F3F4F8"))
            holder.binding.tagView.setTextColor(Color.parseColor("#8C93AE"))
        }
    }
}
