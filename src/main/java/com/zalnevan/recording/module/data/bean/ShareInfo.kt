package com.zalnevan.recording.module.data.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 邀请码、分享链接
 */
class ShareInfo : Serializable {

    /**
     * 邀请码
     */
    @SerializedName("referral_code")
    val referralCode: String? = null

    /**
     * 分享链接
     */
    @SerializedName("share_url")
    val shareUrl: String? = null
}
