/*
 * Gson target for one page of invitees: totalPage drives paging, and each Invite carries avatar,
 * nickname, coin sum and registration time.
 */
package com.zalnevan.recording.module.data.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 邀请记录
 */
class InviteRecord : Serializable {

    /**
     * 总页数
     */
    @SerializedName("total_page")
    val totalPage: Int = 0

    /**
     * 邀请记录列表
     */
    @SerializedName("list")
    val inviteRecords: List<Invite>? = null

    class Invite : Serializable {
        /**
         * 头像
         */
        @SerializedName("avatar")
        val avatar: String? = null

        /**
         * 昵称
         */
        @SerializedName("nickname")
        val nickName: String? = null

        /**
         * 累计获取金币
         */
        @SerializedName("sum_coin_num")
        val sumCoinNum: Int = 0

        /**
         * 注册时间
         */
        @SerializedName("register_time")
        private val registerTime: Int = 0

        /**
         * register_time arrives as Int seconds; the 1000L factor makes the product Long, so
         * 2000000000 gives 2000000000000 rather than overflowing Int.
         */
        val registerTimeMillis: Long
            get() = registerTime * 1000L
    }
}
