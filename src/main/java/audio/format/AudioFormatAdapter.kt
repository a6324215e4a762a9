/*
 * Shows a list of audio formats with a mark on the selected one, starting with MP3. Tapping a row
 * makes that row's format the selection and redraws every row, while setSelectedFormat changes the
 * selection without any redraw.
 */
package audio.format

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.ItemFormatSelectViewBinding
import com.zalnevan.recording.module.constant.RecordAudioFormat
import recording.adapter.BaseRecyclerAdapter

/** 音频格式列表适配器。 */
class AudioFormatAdapter(context: Context, list: List<RecordAudioFormat>?) :
    BaseRecyclerAdapter<RecordAudioFormat, AudioFormatAdapter.FormatViewHolder>(context, list?.toMutableList()) {
    /** 选中的输出格式 */
    private var selectedFormat: RecordAudioFormat? = RecordAudioFormat.MP3

    init {
        setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View, position: Int) {
                selectedFormat = getItem(position)
                // A full refresh is needed because the previously marked row, wherever it is, must
                // also lose its mark.
                notifyDataSetChanged()
            }
        })
    }

    /** 设置选中的音频格式。 */
    fun setSelectedFormat(format: RecordAudioFormat?) {
        // Only stores the value; rows already drawn keep their old mark until the caller notifies
        // the adapter or they are rebound.
        selectedFormat = format
    }

    /** 获取当前选中的音频格式。 */
    fun getSelectedFormat(): RecordAudioFormat? {
        return selectedFormat
    }

    override fun onBindViewHolder(viewHolder: FormatViewHolder, position: Int) {
        val format = getItem(position)
        viewHolder.binding.audioFormatNameView.text = format?.formatName
        // Equality with selectedFormat decides the mark, so a null item shows the mark only when
        // the selection is also null.
        if (format == selectedFormat) {
            viewHolder.binding.audioFormatSelectView.visibility = View.VISIBLE
        } else {
            viewHolder.binding.audioFormatSelectView.visibility = View.GONE
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): FormatViewHolder {
        val binding = ItemFormatSelectViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FormatViewHolder(binding)
    }

    class FormatViewHolder(binding: ItemFormatSelectViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /** 列表项视图绑定对象。 */
        val binding: ItemFormatSelectViewBinding = binding
    }
}
