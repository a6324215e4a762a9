/*
 * Carries a user's profile as received in JSON, with @SerializedName tying each snake_case key to
 * a Kotlin property, and Serializable for Java serialization. Keys absent from the JSON keep the
 * defaults: 0 for the status and gender ints, null for strings. The companion constants name the
 * gender and login values documented on the fields. Nothing here checks incoming values against
 * those constants, so unknown values pass through unchanged.
 */
package com.dordenia.common.profile.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AccountProfile : Serializable {

    /*
     * 用户Id
     */
    @SerializedName("id")
    var userId : String? = null

    /*
     * 用户昵称
     */
    @SerializedName("nickname")
    var userNick : String? = null

    /*
     * 用户Alias
     */
    @SerializedName("alias")
    var userAlias : String? = null

    /*
     * 用户头像
     */
    @SerializedName("avatar")
    var userAvatar : String? = null

    /*
     * 用户备用头像
     */
    @SerializedName("fallback_avatar")
    var userFallbackAvatar : String? = null

    /*
     * 用户微信绑定状态
     */
    @SerializedName("wechat_bound")
    var userWeChatBound : Int = 0

    /*
     * 微信昵称
     */
    @SerializedName("wechat_nickname")
    var userWeChatNick : String? = null

    /*
     * 用户性别
     * 0: 未知
     * 1: 男
     * 2: 女
     */
    @SerializedName("gender")
    var userGender : Int = 0

    /*
     * 备用昵称
     */
    @SerializedName("fallback_nickname")
    var userFallbackNick : String? = null

    /*
     * 用户手机号
     */
    @SerializedName("phone")
    var userPhone : String? = null

    /*
     * 用户密码设置状态
     */
    @SerializedName("password_set")
    var passwordSetStatus: Int = 0

    /*
     * 登录方式
     * sms: 短信登录
     * wechat: 微信登录
     * passwd: 密码登录
     * onekey: 一键登录
     */
    @SerializedName("login_type")
    var loginType : String? = null

    /**
     * True for any non-empty id, including one made only of spaces, since isEmpty is used rather
     * than isBlank.
     */
    fun hasUserId() : Boolean {
        return !(userId == null || userId!!.isEmpty())
    }

    override fun toString(): String {
        // Entries are appended with no separator, so the result is a single line with fields run
        // together and the id at both ends. A null field prints as "null".
        val sb = StringBuffer()
            .append("----------" + userId + "-------------------->")
            .append("-- nickName          =" + userNick)
            .append("-- alias             =" + userAlias)
            .append("-- phone             =" + userPhone)
            .append("-- gender            =" + userGender)
            .append("-- wechat_bound      =" + userWeChatBound)
            .append("-- wechat_nickname   =" + userWeChatNick)
            .append("-- avatar            =" + userAvatar)
            .append("-- fallback_avatar   =" + userFallbackAvatar)
            .append("-- fallback_nickname =" + userFallbackNick)
            .append("-- password_set      =" + passwordSetStatus)
            .append("-- login_type        =" + loginType)
            .append("<---------" + userId + "---------------------")
        return sb.toString()
    }

    companion object {

        /**
         * Integer codes matching those listed on userGender.
         */
        const val GENDER_UNKNOWN = 0
        const val GENDER_MALE = 1
        const val GENDER_FEMALE = 2

        /**
         * Strings matching those listed on loginType. Comparing against these avoids repeating the
         * literals.
         */
        const val LOGIN_TYPE_SMS = "sms"
        const val LOGIN_TYPE_PASSWORD = "passwd"
        const val LOGIN_TYPE_WECHAT = "wechat"
        const val LOGIN_TYPE_ONEKEY = "onekey"
    }

}
