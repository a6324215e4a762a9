/*
 * Gson target for one page of withdrawal history: totalPage drives paging, and records lists
 * Withdraw entries. Each entry exposes amount, status name, status color and a time in
 * milliseconds, while id, status code, coins, type and account stay private.
 */
package com.zalnevan.recording.module.data.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 提现记录
 */
class WithdrawRecord : Serializable {

    /**
     * 总页数
     */
    @SerializedName("total_page")
    val totalPage: Int = 0

    /**
     * 提现记录
     */
    @SerializedName("list")
    val records: List<Withdraw>? = null

    /**
     * statusName and statusColor come from the server as strings, so showing the status needs no
     * local mapping from the status code.
     */
    class Withdraw : Serializable {

        /**
         * 提现id
         */
        @SerializedName("id")
        private val id: Int = 0

        /**
         * 提现金额
         */
        @SerializedName("cash_amount")
        val cashAmount: String = ""

        /**
         * 时间
         */
        @SerializedName("created_timestamp")
        private val time: Int = 0

        /**
         * 状态
         */
        @SerializedName("status")
        private val status: Int = 0

        /**
         * 状态名称
         */
        @SerializedName("status_name")
        val statusName: String = ""

        /**
         * 状态颜色值
         */
        @SerializedName("status_color")
        val statusColor: String = ""

        /**
         * 金币数
         */
        @SerializedName("coin_num")
        private val coinNum: Long = 0L

        /**
         * 提现类型
         */
        @SerializedName("type")
        private val type: Int = 0

        /**
         * 提现账号
         */
        @SerializedName("type_account")
        private val typeAccount = ""

        /**
         * created_timestamp is Int seconds; multiplying by 1000L widens first, so 1500000000 gives
         * 1500000000000 instead of an overflowed Int.
         */
        val timeMillis: Long
            get() = time * 1000L
    }
}
