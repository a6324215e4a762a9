/*
 * Gson-mapped, serializable notice payload. Its "list" array holds items with nickname, vip_title
 * and time values, each kept in a private property.
 */
package com.zalnevan.recording.home.main.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NoticeEntity : Serializable {

    @SerializedName("list")
    private var list: List<NoticeItem>? = null

    class NoticeItem : Serializable {
        @SerializedName("nickname")
        private var nickName: String? = null

        @SerializedName("vip_title")
        private var vipTitle: String? = null

        @SerializedName("time")
        private var second: Int = 0
    }
}
