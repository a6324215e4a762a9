package app.seo

import android.content.Context

/**
 * Combines the two market channel sources, and the Huawei value wins when both are saved.
 */
object SeoManager {

    fun getChannel(): String? {
        val huaweiSeo = HuaweiSeoManager.getSavedChannel()
        if(!huaweiSeo.isNullOrEmpty()) return huaweiSeo

        return HonorSeoManager.getSavedChannel()
    }

    /**
     * Each fetch skips its query once its own value is cached, so calling this again is cheap.
     */
    fun initChannel(context: Context) {
        HuaweiSeoManager.fetchAndSaveChannel(context)
        HonorSeoManager.fetchAndSaveChannel(context)
    }

}
