/*
 * Shows a list of RecordBGMusic entries, each with a name, a formatted file size, a preview button
 * and a choose button. The row buttons do not act on their own; createItemViewHolder wires them to
 * pass the tapped item to the BgMusicListener. onBindViewHolder asks that same listener which item
 * is playing or chosen, and picks the labels and backgrounds from the answer. Because that state
 * is read only while binding, the owner must notify the adapter after playback or choice changes
 * before the rows update.
 */
package recording.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.ItemBgMusicViewBinding
import app.recording.utils.MediaHelper
import com.zalnevan.recording.R
import com.zalnevan.recording.module.remoted.objects.RecordBGMusic
import recording.adapter.BaseRecyclerAdapter
import listener.DebouncedClickListener

/**
> 相关说明：背景音乐
 */
class BgMusicAdapter(context: Context) : BaseRecyclerAdapter<RecordBGMusic, BgMusicAdapter.BgMusicViewHolder>(context) {

    /**
     * One listener serves every row; while it is null, taps are dropped and every row binds as not
     * playing and not chosen.
     */
    private var listener: BgMusicListener? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BgMusicViewHolder {
        val binding = ItemBgMusicViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = BgMusicViewHolder(binding)
        viewHolder.binding.bgmItemPlayView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // The position is read at tap time, not captured at creation, because recycled
                // holders move between items; -1 (NO_POSITION) means the holder has no current
                // position, so no item is sent.
                val pos = viewHolder.bindingAdapterPosition
                if (pos != -1) {
                    listener?.onPlayAction(getItem(pos))
                }
            }
        })
        viewHolder.binding.bgmItemChooseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                val pos = viewHolder.bindingAdapterPosition
                if (pos != -1) {
                    listener?.onChooseAction(getItem(pos))
                }
            }
        })
        return viewHolder
    }

    fun setListener(listener: BgMusicListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: BgMusicViewHolder, position: Int) {
        val music = getItem(position)
        if (music != null) {
            holder.binding.bgmItemNameView.setText(music.label)
            holder.binding.bgmItemDescView.setText(MediaHelper.formatFileSize(music.size))
            // 播放按钮
            if (listener?.isThisPlaying(music) == true) {
                holder.binding.bgmItemPlayView.setText("暂停")
            } else {
                holder.binding.bgmItemPlayView.setText("试听")
            }
            // 选择按钮
            if (listener?.isThisChoose(music) == true) {
                // A chosen row clears its text and shows the selected image as its background
                // instead.
                holder.binding.bgmItemChooseView.setText("")
                holder.binding.bgmItemChooseView.setBackgroundResource(R.mipmap.text_to_audio_speaker_select)
            } else {
                holder.binding.bgmItemChooseView.setText("选择")
                holder.binding.bgmItemChooseView.setBackgroundResource(R.drawable.record_text_to_audio_button_bg)
            }
        }
    }

    class BgMusicViewHolder(val binding: ItemBgMusicViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every method has a body, so implementers override only what they need; both queries return
     * false by default.
     */
    interface BgMusicListener {
        fun isThisPlaying(music: RecordBGMusic?): Boolean {
            return false
        }

        fun isThisChoose(music: RecordBGMusic?): Boolean {
            return false
        }

        fun onPlayAction(music: RecordBGMusic?) {}

        fun onChooseAction(music: RecordBGMusic?) {}
    }
}
