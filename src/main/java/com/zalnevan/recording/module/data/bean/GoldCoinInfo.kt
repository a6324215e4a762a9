/*
 * Gson target for the coin account summary. coinInfo nests the total and cash values, and withdraw
 * nests the preferred withdrawal account. Outside this file only total, withdrawableCash and the
 * two nested objects are readable; the remaining fields stay private. Both nested objects are null
 * when their keys are absent from the reply.
 */
package com.zalnevan.recording.module.data.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GoldCoinInfo : Serializable {
    /**
     * 金币数量
     */
    @SerializedName("coin")
    val coinInfo: CoinInfo? = null

    /**
     * Counts are Long with 0L defaults, while cash values stay as the strings the JSON sends and
     * are never parsed into numbers here.
     */
    class CoinInfo : Serializable {
        /**
         * 总金币数
         */
        @SerializedName("total")
        val total: Long = 0L

        /**
         * 可提现金币数
         */
        @SerializedName("type1_num")
        private val withdrawableNum = 0L

        /**
         * 可抵扣金币数
         */
        @SerializedName("type2_num")
        private val deductibleNum = 0L

        /**
         * 可提现
         */
        @SerializedName("type1_cash")
        val withdrawableCash = ""

        /**
         * 可抵扣
         */
        @SerializedName("type2_cash")
        private val deductibleCash = ""
    }

    /**
     * 优先提现方式
     */
    @SerializedName("prefer")
    val withdraw: WithdrawInfo? = null

    /**
     * withdrawType keeps the prefer_type Int exactly as sent; nothing in the class maps it to the
     * Alipay or WeChat account field.
     */
    class WithdrawInfo : Serializable {
        /**
         * 创建时间
         */
        @SerializedName("created_at")
        private val createdTime: String = ""

        /**
         * 记录id
         */
        @SerializedName("id")
        private val id: String = ""

        /**
         * 支付宝账号
         */
        @SerializedName("alipay_account")
        private val alipayAccount: String = ""

        /**
         * 微信账号
         */
        @SerializedName("wechat_account")
        private val wechatAccount: String = ""

        /**
         * 提现方式
         */
        @SerializedName("prefer_type")
        private val withdrawType: Int = 0

        /**
         * 用户id
         */
        @SerializedName("user_id")
        private val userId: String = ""
    }
}
