/*
 * Lists text-to-speech speakers of type RecordTTASpeaker, each with an icon, a name, a
 * description, a preview button and a choose button. Click handlers, set once per holder, report
 * the tapped speaker to TtsSpeakerListener. Binding asks the listener whether that speaker is
 * playing or chosen and sets the labels from the answer. The icon is looked up by a resource name
 * built from the speaker's type and code. Rows refresh only when rebound, so the owner must notify
 * the adapter after playback or choice changes.
 */
package recording.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.recording.databinding.RecordItemTtaSpeakerViewBinding as TtaSpeakerItemBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.texttoa.pages.objects.RecordTTASpeaker
import recording.adapter.BaseRecyclerAdapter
import listener.DebouncedClickListener
import resource.ResourceManager

/**
> 相关说明：发音人列表
 */
class TtsSpeakerAdapter(context: Context) :
    BaseRecyclerAdapter<RecordTTASpeaker, TtsSpeakerAdapter.TtsSpeakerViewHolder>(context) {

    /**
     * Null until setListener is called; until then the buttons do nothing and no row shows as
     * playing or chosen.
     */
    private var listener: TtsSpeakerListener? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): TtsSpeakerViewHolder {
        val binding = TtaSpeakerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = TtsSpeakerViewHolder(binding)
        holder.binding.playView.setOnClickListener (object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View) {
                // The position is resolved on each tap because the holder may have been recycled
                // for another speaker; -1 means it has no position, and the tap is ignored.
                val position = holder.bindingAdapterPosition
                if (position != -1) {
                    listener?.onPlayAction(getItem(position))
                }
            }
        })
        holder.binding.chooseView.setOnClickListener (object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View) {
                val position = holder.bindingAdapterPosition
                if (position != -1) {
                    listener?.onChooseAction(getItem(position))
                }
            }
        })
        return holder
    }

    fun setListener(listener: TtsSpeakerListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: TtsSpeakerViewHolder, position: Int) {
        val data = getItem(position)
        if (data != null) {
            // The name is built from two fields; for example, type 2 and code 7 give
            // record_speaker_2_7.
            val iconId = ResourceManager.getMipmapId("record_speaker_" + data.type + "_" + data.code)
            holder.binding.iconView.setImageResource(iconId)
            holder.binding.nameView.setText(data.name)
            holder.binding.descView.setText((data.desc))
            // 播放按钮
            if (listener?.isThisPlaying(data) == true) {
                holder.binding.playView.setText("暂停")
            } else {
                holder.binding.playView.setText("试听")
            }
            // 选择按钮
            if (listener?.isThisChoose(data) == true) {
                // A chosen row replaces its label with the selected image background, and the else
                // branch restores both so recycled rows do not keep that look.
                holder.binding.chooseView.setText("")
                holder.binding.chooseView.setBackgroundResource(R.mipmap.text_to_audio_speaker_select)
            } else {
                holder.binding.chooseView.setText("选择")
                holder.binding.chooseView.setBackgroundResource(R.drawable.record_text_to_audio_button_bg)
            }

        }
    }

    class TtsSpeakerViewHolder(val binding: TtaSpeakerItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface TtsSpeakerListener {
        fun isThisPlaying(speaker: RecordTTASpeaker?): Boolean {
            return false
        }

        fun isThisChoose(speaker: RecordTTASpeaker?): Boolean {
            return false
        }

        fun onPlayAction(speaker: RecordTTASpeaker?) {}

        fun onChooseAction(speaker: RecordTTASpeaker?) {}
    }
}
