/*
 * Shows a fixed set of seven user testimonials in a recycler list. The list is built once in init
 * and handed to the base adapter through replaceItems. Rows are then inflated from the item
 * binding and filled by position from getItem. Nothing in this class changes the items after
 * construction.
 */
package app.vip

import recording.adapter.BaseRecyclerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.RecordItemUserPraiseViewBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.module.uservip.objects.RecordUserPraiseData
import image.ImageLoader

class PraiseAdapter(context: Context) : BaseRecyclerAdapter<RecordUserPraiseData, PraiseAdapter.PraiseViewHolder>(context) {
    val praises: List<RecordUserPraiseData>

    /**
     * The list is assigned here rather than at its declaration, and replaceItems at the end of
     * this block receives it only once it is complete.
     */
    init {
        praises = listOf(
            RecordUserPraiseData().apply {
                name = "刚步入职场的小白"
                avatarLocal = R.mipmap.vip_charge_user_avatar_1
                content = "可以说是办公必备工具了，会议纪要、音频整理，老板说的话都可以一键搞定。"
            },
            RecordUserPraiseData().apply {
                name = "职业导游"
                avatarLocal = R.mipmap.vip_charge_user_avatar_2
                content = "文字翻译的功能很好用，出国旅游，英语、韩语等交流都用得到，对我的职业帮助很大。"

            },
            RecordUserPraiseData().apply {
                name = "音频文件整理的文字录入员"
                avatarLocal = R.mipmap.vip_charge_user_avatar_3
                content = "可以帮助你提高办公效率，需要整理一个小时的会议纪要，这里只需要几秒就可以转成文字，直接导出文档即可。"

            },
            RecordUserPraiseData().apply {
                name = "医科大大学生"
                avatarLocal = R.mipmap.vip_charge_user_avatar_4
                content = "课堂笔记比较多，担心全是重点，记不全。可以使用这款应用，直接复制就可以。"

            },
            RecordUserPraiseData().apply {
                name = "电视台记者"
                avatarLocal = R.mipmap.vip_charge_user_avatar_5
                content = "记者朋友们真的可以试一下，使用手机就能将语音转文字，不用担心回去整理素材浪费时间了。"

            },
            RecordUserPraiseData().apply {
                name = "头条号大V作者"
                avatarLocal = R.mipmap.vip_charge_user_avatar_6
                content = "其实我的手机就要这样自带的录音转文字功能，但是操作起来比较麻烦，还好有这款录音文字转换专家，可以快速记录灵感，写出不一样的东西。"
            },
            RecordUserPraiseData().apply {
                name = "医院盲人导师"
                avatarLocal = R.mipmap.vip_charge_user_avatar_7
                content = "对于听障视障人士来说很好用，可以将语音文字互相转换，对交流方便不少，让人感到贴心，一款良心软件。"
            }
        )

        // This call gives the base adapter its contents. Without it, getItem would have nothing to
        // return and no rows would bind.
        replaceItems(praises)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): PraiseViewHolder {
        val itemBinding = RecordItemUserPraiseViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PraiseViewHolder(itemBinding)
    }

    override fun onBindViewHolder(viewHolder: PraiseViewHolder, position: Int) {
        // A null item skips binding entirely, so the row keeps whatever its view holder showed
        // before.
        val data = getItem(position) ?: return
        // avatarLocal holds a mipmap resource id, not a URL, so the image comes from the app's own
        // resources.
        ImageLoader.loadImage(viewHolder.binding.avatarView, data.avatarLocal)
        viewHolder.binding.nameView.text = data.name
        viewHolder.binding.contentView.text = data.content
    }

    class PraiseViewHolder(
        val binding: RecordItemUserPraiseViewBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
