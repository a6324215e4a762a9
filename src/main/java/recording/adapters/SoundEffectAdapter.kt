/*
 * Lists RecordSoundEffect items with a name, a preview button and a choose button, and unlike the
 * music list shows no size line. Each holder's two buttons pass the item under them to
 * SoundEffectListener.onPlayAction and onChooseAction. Binding asks isThisPlaying and isThisChoose
 * to set the button text and background. Playback and selection state live with the listener, so a
 * row shows a change only after the adapter is notified and rebinds it.
 */
package recording.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.SoundEffectItemBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.module.remoted.objects.RecordSoundEffect
import recording.adapter.BaseRecyclerAdapter
import listener.DebouncedClickListener

/**
> 相关说明：背景音效
 */
class SoundEffectAdapter(context: Context) :
    BaseRecyclerAdapter<RecordSoundEffect, SoundEffectAdapter.SoundEffectViewHolder>(context) {

    /**
     * Optional; with no listener set, taps do nothing and every row binds in its idle, unchosen
     * look.
     */
    private var listener: SoundEffectListener? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): SoundEffectViewHolder {
        val binding = SoundEffectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = SoundEffectViewHolder(binding)
        viewHolder.binding.soundEffectItemPlayView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // The adapter position is looked up on each tap; -1 (NO_POSITION) is skipped, so a
                // tap during a removal or before binding sends no item.
                val pos = viewHolder.bindingAdapterPosition
                if (pos != -1) {
                    listener?.onPlayAction(getItem(pos))
                }
            }
        })
        viewHolder.binding.soundEffectItemChooseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                val pos = viewHolder.bindingAdapterPosition
                if (pos != -1) {
                    listener?.onChooseAction(getItem(pos))
                }
            }
        })
        return viewHolder
    }

    fun setListener(listener: SoundEffectListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: SoundEffectViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.binding.soundEffectItemNameView.text = (item.label)
            // A null listener makes this comparison false, so the button reads 暂停 only when a
            // listener reports this item as playing.
            if (listener?.isThisPlaying(item) == true) {
                holder.binding.soundEffectItemPlayView.text = ("暂停")
            } else {
                holder.binding.soundEffectItemPlayView.text = ("试听")
            }
            if (listener?.isThisChoose(item) == true) {
                // Each branch sets both the text and the background, so a recycled holder never
                // keeps the previous row's look.
                holder.binding.soundEffectItemChooseView.text = ("")
                holder.binding.soundEffectItemChooseView.setBackgroundResource(R.mipmap.text_to_audio_speaker_select)
            } else {
                holder.binding.soundEffectItemChooseView.text = ("选择")
                holder.binding.soundEffectItemChooseView.setBackgroundResource(R.drawable.record_text_to_audio_button_bg)
            }
        }
    }

    class SoundEffectViewHolder(val binding: SoundEffectItemBinding) : RecyclerView.ViewHolder(binding.getRoot())

    interface SoundEffectListener {
        fun isThisPlaying(item: RecordSoundEffect?): Boolean {
            return false
        }

        fun isThisChoose(item: RecordSoundEffect?): Boolean {
            return false
        }

        fun onPlayAction(item: RecordSoundEffect?) {}

        fun onChooseAction(item: RecordSoundEffect?) {}
    }
}
