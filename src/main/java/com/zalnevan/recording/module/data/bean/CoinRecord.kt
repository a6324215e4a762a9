/*
 * Gson target for one page of coin history: totalPage drives paging, and each Gold entry exposes
 * amount, type name and a time in milliseconds.
 */
package com.zalnevan.recording.module.data.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 金币记录
 */
class CoinRecord : Serializable {

    /**
     * 总页数
     */
    @SerializedName("total_page")
    val totalPage: Int = 0

    /**
     * 金币记录
     */
    @SerializedName("list")
    val golds: List<Gold>? = null

    class Gold : Serializable {

        /**
         * 类型
         */
        @SerializedName("type")
        private val type: Int = 0

        @SerializedName("id")
        private val id: Int = 0

        /**
         * 时间
         */
        @SerializedName("created_timestamp")
        private val time: Int = 0

        /**
         * 金币数
         */
        @SerializedName("coin_num")
        val coinNum: Long = 0

        /**
         * 金币类型名称
         */
        @SerializedName("type_name")
        val typeName: String = ""

        /**
         * created_timestamp is stored as Int seconds; the 1000L factor widens the product to Long
         * first, so 1600000000 becomes 1600000000000 without Int overflow.
         */
        fun getTimeMillis(): Long = time * 1000L
    }
}
