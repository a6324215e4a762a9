/*
 * Lists five fixed feature entries in a recycler list, each with a title, a local icon resource id
 * and a description. The entries are built in init and passed to the base adapter through
 * replaceItems. Binding then copies the icon, title and desc of the entry at each position into
 * the item views.
 */
package app.vip

import recording.adapter.BaseRecyclerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.PrivilegeItemBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.module.uservip.objects.RecordPrivilegeData
import image.ImageLoader

class PrivilegeAdapter(context: Context) : BaseRecyclerAdapter<RecordPrivilegeData, PrivilegeAdapter.PrivilegeViewHolder>(context) {
    val privileges: List<RecordPrivilegeData>

    init {
        // List order is display order, because replaceItems receives the list exactly as it is
        // built.
        privileges = listOf(
            RecordPrivilegeData().apply {
                title = "录音实时转写"
                imageLocal = R.mipmap.vip_privilege_icon_recording
                desc = "支持录音转写文字、音频识别等，准确快速，提升办公或学习效率"
            },
            RecordPrivilegeData().apply {
                title = "本地音频转写"
                imageLocal = R.mipmap.vip_privilege_icon_audio_to_text
                desc = "支持导入本地音频，转换提取为文本形式，可复制、编辑及校对"
            },
            RecordPrivilegeData().apply {
                title = "文字转语音"
                imageLocal = R.mipmap.vip_privilege_icon_text_to_audio
                desc = "将文字轻松合成AI语音，支持男、女声普通发音及情感发音，可调节语速、音量、音调等"
            },
            RecordPrivilegeData().apply {
                title = "音频工具"
                imageLocal = R.mipmap.vip_privilege_icon_audio_tools
                desc = "支持音频合并、音频裁剪、音频分割、音频编辑等"
            },
            RecordPrivilegeData().apply {
                title = "文字翻译"
                imageLocal = R.mipmap.vip_privilege_icon_text_trans
                desc = "支持多个国家语言文字在线翻译，音频转成文字后翻译"
            }
        )

        // The base adapter has no items until this call, so it must stay after the list is
        // assigned.
        replaceItems(privileges)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder {
        val itemBinding = PrivilegeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PrivilegeViewHolder(itemBinding)
    }

    override fun onBindViewHolder(viewHolder: PrivilegeViewHolder, position: Int) {
        // When getItem returns null, the row is left unbound.
        val data = getItem(position) ?: return
        ImageLoader.loadImage(viewHolder.binding.imageView, data.imageLocal)
        // The title goes into nameView and desc into contentView. These are the same view names
        // PraiseAdapter uses for its name and quote.
        viewHolder.binding.nameView.text = data.title
        viewHolder.binding.contentView.text = data.desc
    }

    class PrivilegeViewHolder(
        val binding: PrivilegeItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
