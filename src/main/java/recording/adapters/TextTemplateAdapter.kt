/*
 * Lists RecordTextTemplate entries whose content can be expanded or collapsed in place. A row tap,
 * routed through the base adapter's item click listener, flips the item's own isExpand flag and
 * rebinds only that row. onBindViewHolder turns the flag into an arrow image and a line limit. The
 * choose button is separate: it only passes the item to TextTemplateListener.onToggle and does not
 * touch the expand flag.
 */
package recording.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.recording.databinding.RecordItemTextTemplateBinding as TextTemplateItemBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.module.remoted.objects.RecordTextTemplate
import recording.adapter.BaseRecyclerAdapter
import listener.DebouncedClickListener

/**
> 相关说明：常用台词
 */
class TextTemplateAdapter(context: Context) :
    BaseRecyclerAdapter<RecordTextTemplate, TextTemplateAdapter.TextTemplateViewHolder>(context) {

    private var listener: TextTemplateListener? = null

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val template = getItem(position)
                if (template != null) {
                    // The flag is stored on the data object, so the expanded state survives
                    // scrolling and recycling and stays with the item even if its position changes
                    // later.
                    template.isExpand = !(template.isExpand)
                    notifyItemChanged(position)
                }
            }
        })
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): TextTemplateViewHolder {
        val binding = TextTemplateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = TextTemplateViewHolder(binding)
        holder.binding.chooseView.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View) {
                val position = holder.bindingAdapterPosition
                // -1 means the holder has no adapter position at the time of the tap, so no item
                // is sent.
                if (position != -1) {
                    listener?.onToggle(getItem(position))
                }
            }
        })
        return holder
    }

    fun setListener(listener: TextTemplateListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: TextTemplateViewHolder, position: Int) {
        val data = getItem(position)
        if (data != null) {
            holder.binding.nameView.text = (data.label)
            holder.binding.descView.text = (data.content)
            if (data.isExpand) {
                holder.binding.arrowView.setImageResource(R.mipmap.audio_common_template_up)
                // Int.MAX_VALUE removes the line limit, while collapsed rows show at most two
                // lines of content.
                holder.binding.descView.setMaxLines(Int.MAX_VALUE)
            } else {
                holder.binding.arrowView.setImageResource(R.mipmap.audio_common_template_down)
                holder.binding.descView.setMaxLines(2)
            }
        }
    }

    class TextTemplateViewHolder(val binding: TextTemplateItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface TextTemplateListener {
        fun onToggle(template: RecordTextTemplate?) {}
    }
}
