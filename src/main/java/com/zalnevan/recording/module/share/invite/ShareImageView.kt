/*
 * Builds a share panel inside this LinearLayout: a three-column grid of share options and a cancel
 * view. Each option is a ShareType whose iconRes is a drawable name looked up when the item is
 * bound and whose shareName is shown as its label. Clicks on the cancel view go to
 * CloseClickListener and clicks on grid items to ShareItemClickListener, each built with this
 * view. The host registers its ShareClickListener through setOnShareViewClickListener, which
 * stores it in clickListener.
 */
package com.zalnevan.recording.module.share.invite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import resource.ResourceManager
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import app.recorder.core.databinding.ViewShareImageBinding
import app.recorder.core.module.share.invite.CloseClickListener
import app.recorder.core.module.share.invite.ShareItemClickListener
import com.zalnevan.recording.R

/**
 * <p>分享图片View<br/>
 */
class ShareImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {
    /**
     * @param iconRes 资源关键字
     * @param shareName 名称
     */
    enum class ShareType(val iconRes: String, val shareName: String) {
        WECHAT("icon_share_wetchat", "分享给微信好友"),
        WECHAT_MOMENTS("icon_share_pyq", "分享至朋友圈"),
        SAVE_IMAGE("icon_share_save", "保存至相册")
    }

    interface ShareClickListener {
        fun onClose()
        fun onShareTypeClick(type: ShareType?)
    }

    lateinit var binding: ViewShareImageBinding
    var clickListener: ShareClickListener? = null
    /**
     * The order of this list is the order in the grid; with three columns, the three types fill a
     * single row.
     */
    val shareTypes = arrayListOf(ShareType.WECHAT,
            ShareType.WECHAT_MOMENTS, ShareType.SAVE_IMAGE)
    var adapter: ShareTypeAdapter? = null

    init {
        // Inflated without attaching and then added explicitly, so the layout's root becomes a
        // child of this LinearLayout and can be passed to bind.
        val view = LayoutInflater.from(context).inflate(R.layout.view_share_image, this, false)
        addView(view)
        binding = ViewShareImageBinding.bind(view)
        binding.cancelView.setOnClickListener(CloseClickListener(this))

        adapter = ShareTypeAdapter(context, shareTypes)
        binding.typeRecyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.typeRecyclerView.adapter = adapter
        adapter?.itemClickListener = ShareItemClickListener(this)

    }


    /**
     * Passing null clears a listener set earlier.
     */
    fun setOnShareViewClickListener(listener: ShareClickListener?) {
        this.clickListener = listener
    }

    inner class ShareTypeAdapter(context: Context, list: List<ShareType>?) :
            BaseRecyclerAdapter<ShareType>(context, list) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_share_type, parent, false)
            return ShareItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates ShareItemViewHolder.
            val itemHolder = holder as ShareItemViewHolder
            super.onBindViewHolder(itemHolder, position)
            // A null item leaves the holder untouched; if the drawable lookup fails, the error is
            // logged and the title already set stays.
            getItem(position)?.let { item ->
                try {
                    itemHolder.titleText?.text = item.shareName
                    // The icon is resolved by name through ResourceManager, so a drawable name
                    // that does not resolve affects only that one icon.
                    itemHolder.iconView?.setImageResource(
                            ResourceManager.getDrawableId(item.iconRes))
                } catch (th: Throwable) {
                    Logger.e("Utils.runSafety", th)
                }
            }
        }

        inner class ShareItemViewHolder constructor(itemView: View) :
                RecyclerView.ViewHolder(itemView) {
            var titleText: TextView? = null
            var iconView: ImageView? = null

            /**
             * Finds the child views once per holder, so binding does not search the view tree each
             * time.
             */
            init {
                titleText = itemView.findViewById(R.id.item_share_type_title)
                iconView = itemView.findViewById(R.id.item_share_type_icon)
            }
        }

    }
}
