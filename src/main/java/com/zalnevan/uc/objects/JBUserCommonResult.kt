/*
 * Gson-mapped result of a status code and a nickname, judged successful only when status is 1.
 */
package com.zalnevan.uc.objects

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * @desc 公共结果
 */
class JBUserCommonResult: Serializable {

    companion object {
        const val STATUS_SUCCESS = 1
    }

    /**
     * Stays 0 when the field is absent, which isSuccess treats as failure.
     */
    @SerializedName("status")
    var resultStatus: Int = 0

    @SerializedName("wechat_nickname")
    var wechatNickName: String? = null

    // 是否成功
    fun isSuccess(): Boolean {
        return this.resultStatus == STATUS_SUCCESS
    }
}
