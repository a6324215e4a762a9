/*
 * Turns the user-centre Retrofit service into callback-style calls. Each public call picks a
 * lazily built service, makes one request Observable and hands it to deliver. deliver runs the
 * request on the IO scheduler and reports on the main thread. An optional hook runs before the
 * callback, and the profile-changing calls use it to go through changeProfile. Calls made after
 * sign-in read the stored token and send it as the accountId query value.
 */
package api

import app.net.HttpObserver
import app.net.ServiceFactory
import app.usercenter2.AccountStore
import callback.ApiCallback
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import com.zalnevan.uc.objects.JBUserAvatarResult
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import java.io.File

/**
 * The user centre on the app server: SMS codes, the sign-in ways (SMS code, password, one-key
 * token, WeChat code), the profile and its changes, account revoke. Calls that change the profile
 * store the change in AccountStore before the callback hears of it.
 */
object AccountApi {

    /**
     * Form-encoded calls put their arguments in the body as fields. accountId, and for the avatar
     * also user_id, travel in the query string.
     */
    interface Service {
        @POST("/api/uc/sms/send")
        @FormUrlEncoded
        fun sendSmsCode(@Field("phone") phone: String, @Field("random") random: String,
                        @Field("ticket") ticket: String): Observable<JBUserSmsCodeResult>

        @POST("/api/uc/login/sms")
        @FormUrlEncoded
        fun loginBySms(@Field("sms_code_id") smsCodeId: String, @Field("sms_code") smsCode: String): Observable<AccountToken>

        @POST("/api/uc/login/password")
        @FormUrlEncoded
        fun loginByPassword(@Field("account") account: String, @Field("password") password: String): Observable<AccountToken>

        @POST("/api/uc/login/onekey")
        @FormUrlEncoded
        fun loginByOneKey(@Field("token") token: String?): Observable<AccountToken>

        @POST("/api/uc/login/wechat")
        @FormUrlEncoded
        fun loginByWechat(@Field("code") code: String?): Observable<AccountToken>

        /**
         * Carries no body fields, so it is not form-encoded; its only argument goes in the query
         * string.
         */
        @POST("/api/uc/profile")
        fun profile(@Query("accountId") accountId: String?): Observable<AccountProfile>

        @POST("/api/uc/nickname")
        @FormUrlEncoded
        fun nickname(@Query("accountId") accountId: String?, @Field("user_id") userId: String?,
                     @Field("nickname") nickname: String?): Observable<JBUserCommonResult>

        /**
         * Multipart request with a single file part; every other argument is a query parameter.
         */
        @POST("/api/uc/avatar")
        @Multipart
        fun avatar(@Query("accountId") accountId: String?, @Query("user_id") userId: String?,
                   @Part file: MultipartBody.Part): Observable<JBUserAvatarResult>

        @POST("/api/uc/phone")
        @FormUrlEncoded
        fun phone(@Query("accountId") accountId: String?, @Field("user_id") userId: String?, @Field("phone") phone: String?,
                  @Field("area_code") areaCode: String?, @Field("sms_code") smsCode: String): Observable<JBUserCommonResult>

        @POST("/api/uc/wechat/bind")
        @FormUrlEncoded
        fun bindWechat(@Query("accountId") accountId: String?, @Field("code") code: String): Observable<JBUserCommonResult>

        @POST("/api/uc/revoke")
        @FormUrlEncoded
        fun revoke(@Query("accountId") accountId: String?, @Field("sms_code_id") smsCodeId: String?,
                   @Field("sms_code") smsCode: String): Observable<JBUserCommonResult>
    }

    /**
     * Both instances are built on first use and then reused; only uploadAvatar goes through
     * uploadService.
     */
    private val service: Service by lazy { ServiceFactory.createService(Service::class.java) }
    private val uploadService: Service by lazy { ServiceFactory.createUploadService(Service::class.java) }

    /**
     * Subscribes on the IO scheduler and observes on the main thread, so onStored and the callback
     * both run on the main thread, onStored first. On failure only callback.onError runs and
     * onStored is skipped, so nothing is stored for a failed request. The default hook does
     * nothing.
     */
    private fun <T> Observable<T>.deliver(callback: ApiCallback<T>, onStored: (T) -> Unit = {}) {
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpObserver<T>() {
                // The T & Any type means onNext only sees non-null data.
                override fun onNext(data: T & Any) {
                    onStored(data)
                    callback.onSuccess(data)
                }

                override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                    callback.onError(e, type)
                }
            })
    }

    /**
     * With no stored profile it returns at once, so the change is dropped and no event fires.
     * Saving comes before the event, so a listener that reads AccountStore sees the new values.
     */
    private fun changeProfile(change: (AccountProfile) -> Unit) {
        val profile = AccountStore.getProfile() ?: return
        change(profile)
        AccountStore.saveProfile(profile)
        account.AccountEvents.onProfileChanged(profile)
    }

    /**
     * Passes random and ticket through unchanged alongside the phone number.
     */
    fun requestSmsCode(phone: String, random: String, ticket: String, callback: ApiCallback<JBUserSmsCodeResult>) =
        service.sendSmsCode(phone, random, ticket).deliver(callback)

    /**
     * Despite the name, this posts to the SMS sign-in endpoint and yields a token, so a correct
     * code signs the user in.
     */
    fun verifySmsCode(smsCodeId: String, smsCode: String, callback: ApiCallback<AccountToken>) =
        service.loginBySms(smsCodeId, smsCode).deliver(callback)

    fun loginByCredentials(account: String, password: String, callback: ApiCallback<AccountToken>) =
        service.loginByPassword(account, password).deliver(callback)

    /** Exchanges the one-key SDK's token for a user-centre token. */
    fun exchangeToken(token: String?, callback: ApiCallback<AccountToken>) =
        service.loginByOneKey(token).deliver(callback)

    /** Exchanges a WeChat OAuth code for a user-centre token. */
    fun exchangeWechatCode(code: String?, callback: ApiCallback<AccountToken>) =
        service.loginByWechat(code).deliver(callback)

    /**
     * Sends the token's accessToken as the accountId query value.
     */
    fun getProfile(token: AccountToken, callback: ApiCallback<AccountProfile>) =
        service.profile(token.accessToken).deliver(callback)

    /**
     * The stored profile takes the nickname as it was sent, not a value from the server, and only
     * when the result reports success.
     */
    fun updateNickname(userId: String?, nickname: String?, callback: ApiCallback<JBUserCommonResult>) =
        service.nickname(AccountStore.getToken(), userId, nickname).deliver(callback) {
            if (it.isSuccess()) changeProfile { profile -> profile.userNick = nickname }
        }

    fun uploadAvatar(userId: String?, bitmapFile: File, callback: ApiCallback<JBUserAvatarResult>) {
        // Picks the media type from the file extension, compared case-sensitively: avatar.png
        // gives image/png, while avatar.PNG or avatar.webp gives image/jpeg.
        val body = bitmapFile.asRequestBody((if (bitmapFile.extension == "png") "image/png" else "image/jpeg").toMediaTypeOrNull())
        // The part is named file and carries the file's own name. The stored avatar is replaced
        // whenever the result has a non-null avatar; isSuccess is not checked here.
        uploadService.avatar(AccountStore.getToken(), userId, MultipartBody.Part.createFormData("file", bitmapFile.name, body))
            .deliver(callback) { result -> if (result.avatar != null) changeProfile { it.userAvatar = result.avatar } }
    }

    /**
     * On success only the phone is written to the stored profile; areaCode is sent but not stored.
     */
    fun updatePhone(userId: String?, phone: String?, areaCode: String?, smsCode: String, callback: ApiCallback<JBUserCommonResult>) =
        service.phone(AccountStore.getToken(), userId, phone, areaCode, smsCode).deliver(callback) {
            if (it.isSuccess()) changeProfile { profile -> profile.userPhone = phone }
        }

    /** Binds the WeChat account of an OAuth code to the signed-in user. */
    fun bindWechat(code: String, callback: ApiCallback<JBUserCommonResult>) =
        service.bindWechat(AccountStore.getToken(), code).deliver(callback) { result ->
            if (result.isSuccess()) changeProfile {
                // 1 marks the profile as bound, and the nickname comes from the server result.
                it.userWeChatBound = 1
                it.userWeChatNick = result.wechatNickName
            }
        }

    /** Revokes the account the token signs in; the session ends when the server agrees. */
    fun revokeAccount(accountToken: String?, smsCodeId: String?, smsCode: String, callback: ApiCallback<JBUserCommonResult>) =
        service.revoke(accountToken, smsCodeId, smsCode).deliver(callback) {
            // On success the session ends through AccountEvents.logout(true); the stored profile
            // is not changed here.
            if (it.isSuccess()) account.AccountEvents.logout(true)
        }
}
