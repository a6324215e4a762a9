/*
 * Feeds a banner view a fixed list of four image resource ids. It inflates one item layout per
 * page and loads the id at each position into that page's image view.
 */
package app.vip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import banner.adapter.BannerAdapter as BaseBannerAdapter
import app.recording.binding.VipStartBannerBinding
import com.zalnevan.recording.R
import image.ImageLoader

class BannerAdapter : BaseBannerAdapter<Int, BannerAdapter.BannerViewHolder>() {
    /**
     * Declared before init so the list exists when init passes it on. Property initializers and
     * init blocks run in source order.
     */
    val banners = listOf(
        R.mipmap.vip_start_banner_image_1,
        R.mipmap.vip_start_banner_image_2,
        R.mipmap.vip_start_banner_image_3,
        R.mipmap.vip_start_banner_image_4
    )

    init {
        setItems2(banners)
    }

    override fun createViewHolder2(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val itemBinding = VipStartBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BannerViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // The item is an image resource id, so the loader gets an int rather than a URL.
        ImageLoader.loadBannerImage(holder.binding.bannerImageView, getItem2(position))
    }

    class BannerViewHolder(val binding: VipStartBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
