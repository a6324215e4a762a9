package recording.api

import analytics.AnalyticsEvent
import app.account2.UserCenterFacade
import app.device.DeviceIdStore
import app.net.HttpObserver
import app.remote.RecordRemoteService
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.remoted.objects.FenviTorResult
import com.zalnevan.recording.module.remoted.objects.RecordAccessToken
import com.zalnevan.recording.module.remoted.objects.RecordBGMusicResult
import com.zalnevan.recording.module.remoted.objects.RecordBaiOcrResult
import com.zalnevan.recording.module.remoted.objects.RecordBaiTransResult
import com.zalnevan.recording.module.remoted.objects.RecordOrderRecordResult
import com.zalnevan.recording.module.remoted.objects.RecordQAResult
import com.zalnevan.recording.module.remoted.objects.RecordSoundEffectResult
import com.zalnevan.recording.module.remoted.objects.RecordTextTemplateResult
import com.zalnevan.recording.module.remoted.objects.RecordTrailResult
import com.zalnevan.recording.module.remoted.objects.RecordTrailStatus
import com.zalnevan.recording.module.remoted.objects.RecordUsageStatus
import com.zalnevan.recording.module.remoted.objects.RecordUsageUpload
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The app's calls to its server and to the translate and OCR services, over
 * [RecordRemoteService]: each call runs on the IO scheduler and answers its [ResultCallback] on
 * the main thread. Calls are made for the signed-in account (accountId) or else for this device
 * (device_no).
 */
object RecordingApi {

    /** Callers reach the facade both as `RecordingApi.x` and as `RecordingApi.instance.x`. */
    @JvmStatic
    val instance: RecordingApi
        get() = this

    /**
     * Read on every call rather than cached, so whatever RecordRemoteService holds at that moment
     * is used.
     */
    private val recordApi get() = RecordRemoteService.recordApi

    /**
     * An empty token counts as signed out, so no accountId is sent.
     */
    private fun accountId(): String? = UserCenterFacade.getToken()?.takeIf { it.isNotEmpty() }

    /** Who a trial or usage call is for, plus the function it concerns. */
    private fun owner(funcType: RecordFuncType?): MutableMap<String, String?> = mutableMapOf<String, String?>().apply {
        // A key is added only when its value is present; a signed-out user sends device_no and
        // func alone.
        accountId()?.let { put("accountId", it) }
        DeviceIdStore.getDeviceId()?.let { put("device_no", it) }
        // A null funcType, as for usage and invoice calls, leaves out func.
        funcType?.let { put("func", it.funcName) }
    }

    /** Aliyun speech token. */
    fun getAccessToken(callback: ResultCallback<RecordAccessToken>?) =
        recordApi.getAliyunToken(accountId()).deliver(callback)

    /** Baidu OCR token. */
    fun requestAccessToken(callback: ResultCallback<RecordAccessToken>?) =
        recordApi.getBaiduToken(accountId()).deliver(callback)

    /** Whether the function still has a free trial. */
    fun getTrailResult(funcType: RecordFuncType, callback: ResultCallback<RecordTrailResult>?) =
        recordApi.queryTrial(owner(funcType)).deliver(callback)

    /** Marks the function's free trial as used. */
    fun getFeatureTrailStatus(funcType: RecordFuncType, callback: ResultCallback<RecordTrailStatus>?) =
        recordApi.reportTrial(owner(funcType)).deliver(callback)

    /** Gives every function its free trial back. */
    fun getTrailStatus(callback: ResultCallback<RecordTrailStatus>?) =
        recordApi.resetTrial().deliver(callback)

    /** Whether the function's usage limit is reached. */
    fun getUsageStatus(funcType: RecordFuncType, callback: ResultCallback<RecordUsageStatus>?) =
        recordApi.queryUsage(accountId(), owner(funcType)).deliver(callback)

    /**
     * Event params are added after the owner keys and overwrite any key with the same name.
     */
    fun uploadUsage(event: AnalyticsEvent, callback: ResultCallback<RecordUsageUpload>?) =
        recordApi.reportUsage(accountId(), owner(null).apply { putAll(event.toParams()) }).deliver(callback)

    /**
     * Sent with no account or device values.
     */
    fun getQaResults(callback: ResultCallback<RecordQAResult>?) = recordApi.getQa().deliver(callback)

    fun getTextTemplates(callback: ResultCallback<RecordTextTemplateResult>?) =
        recordApi.getTextTemplates().deliver(callback)

    fun getSoundEffects(callback: ResultCallback<RecordSoundEffectResult>?) =
        recordApi.getSoundEffects().deliver(callback)

    fun getBgMusicList(callback: ResultCallback<RecordBGMusicResult>?) = recordApi.getBgMusic().deliver(callback)

    /**
     * When signed out, accountId is null here.
     */
    fun getOrderRecords(callback: ResultCallback<RecordOrderRecordResult>?) =
        recordApi.getOrderRecords(accountId()).deliver(callback)

    fun submitInvoice(
        orderNo: String?, title: String?, taxNo: String?, email: String?,
        callback: ResultCallback<JSONObject>?
    ) = recordApi.submitInvoice(
        owner(null).apply {
            // The invoice fields travel with the owner keys, so the invoice is tied to the account
            // or the device.
            put("order_no", orderNo)
            put("title", title)
            put("tax_no", taxNo)
            put("email", email)
        }
    ).deliver(callback)

    /** Turns text into a .docx document on the server; the answer names the file to download. */
    fun lookupWord(text: String?, callback: ResultCallback<FenviTorResult>?) {
        // Null text is sent as an empty string: {"text":""}.
        val body = JSONObject().put("text", text.orEmpty()).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        recordApi.convertToDocx(accountId(), body).deliver(callback)
    }

    /** Translates text from one language code to another ("auto" detects the source). */
    fun translateText(text: String?, from: String?, to: String?, callback: ResultCallback<RecordBaiTransResult>?) {
        // salt is the current time in milliseconds, so it is fresh for every request.
        val params = mapOf("q" to text, "from" to from, "to" to to, "salt" to System.currentTimeMillis().toString())
        RecordRemoteService.baiduApi.translateText(params).deliver(callback)
    }

    /** Recognises the text in a Base64-encoded image. */
    fun recognizeImageText(accessToken: String?, base64Image: String?, callback: ResultCallback<RecordBaiOcrResult>?) {
        // A null image is sent as an empty field rather than failing locally.
        val body = FormBody.Builder().add("image", base64Image.orEmpty()).build()
        RecordRemoteService.baiduApi.recognizeText(accessToken.orEmpty(), body).deliver(callback)
    }

    private fun <T : Any> Observable<T>.deliver(callback: ResultCallback<T>?) {
        // Network work runs on IO and answers arrive on main, so callbacks may touch views.
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(callback))
    }

    /**
     * A null callback still subscribes, and its results are dropped.
     */
    private class CallbackObserver<T : Any>(private val callback: ResultCallback<T>?) : HttpObserver<T>() {

        /**
         * Only the error code and message reach the callback; the exception type does not.
         */
        override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
            callback?.onFailure(e.errorCode, e.errorMessage)
        }

        /**
         * T : Any: RxJava never emits null, so onSuccess always gets a value.
         */
        override fun onNext(data: T) {
            callback?.onSuccess(data)
        }
    }
}
