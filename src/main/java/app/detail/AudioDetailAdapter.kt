/*
 * RecyclerView adapter for a fixed list of five detail tools, each shown with an icon and title.
 * The text-size tool instead shows a label with the current font size, read from FontSizeHelper
 * each time the row is bound.
 */
package app.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.AudioToolsItemBinding
import com.zalnevan.recording.module.audiofuc.detail.objects.RecordAudioDetailTool
import fontsize.FontSizeHelper
import recording.adapter.BaseRecyclerAdapter

class AudioDetailAdapter(context: Context) :
    BaseRecyclerAdapter<RecordAudioDetailTool, AudioDetailAdapter.ViewHolder>(context) {

    /**
     * The order of this list is the order the tools appear on screen.
     */
    private val tools = listOf(
        RecordAudioDetailTool.COPY_TEXT,
        RecordAudioDetailTool.EDIT_TEXT,
        RecordAudioDetailTool.TRANSLATE,
        RecordAudioDetailTool.TEXT_SIZE,
        RecordAudioDetailTool.SHARE_TO
    )

    /**
     * The items are filled once at construction; the adapter has no other path that changes them.
     */
    init {
        replaceItems(tools)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because the RecyclerView adds the row view itself.
        val binding = AudioToolsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If getItem yields null for this position, the holder keeps whatever it last showed.
        this.getItem(position)?.let {
            holder.binding.imageView.setImageResource(it.iconRes)
            // The size is read on every bind, so rebinding this row refreshes the label after the
            // font size changes.
            if (it == RecordAudioDetailTool.TEXT_SIZE) {
                val textSize = FontSizeHelper.getFontSizeText(FontSizeHelper.getFontSize())
                holder.binding.textView.text = "字号：$textSize"
            } else {
                holder.binding.textView.text = it.title
            }
            // The tag is hidden for every tool, so no row ever shows it.
            holder.binding.vipTag.visibility = View.GONE
        }
    }

    class ViewHolder(val binding: AudioToolsItemBinding) : RecyclerView.ViewHolder(binding.root)

}
