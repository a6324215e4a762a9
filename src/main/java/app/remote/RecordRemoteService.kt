/*
 * Holds lazily created Retrofit proxies for the app's recording backend and for Baidu's
 * translation and OCR endpoints, and declares both interfaces. Each getter returns its cached
 * proxy if one exists; otherwise it builds one inside a lock, using createService for the record
 * API and createDownloadService for the Baidu API. Every endpoint returns an RxJava Observable, so
 * a request is only sent when a caller subscribes. Endpoints marked RequiresAuth also take an
 * accountId query parameter, and the rest do not. Form-encoded endpoints take a FieldMap, and
 * Retrofit rejects null map values, so callers must leave out null entries even though the type
 * allows them.
 */
package app.remote

import app.net.ServiceFactory
import auth.RequiresAuth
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
import com.zalnevan.recording.module.remoted.objects.FenviTorResult
import io.reactivex.Observable
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 录音转文字远程服务入口，提供应用层统一调用。
 *
 * 内部持有录音相关接口的 Retrofit 服务实例。
 * 采用 double-check lock 确保 Service 仅创建一次。
 */
object RecordRemoteService {
    /**
     * Volatile makes a proxy written inside the lock visible to threads that read it on the
     * lock-free path.
     */
    @Volatile
    private var recordApiCache: RecordApi? = null

    /**
     * This cache is separate from the record one, so creating either service never replaces the
     * other.
     */
    @Volatile
    private var baiduApiCache: BaiduApi? = null

    /**
     * 获取录音相关接口服务（懒加载）
     */
    val recordApi: RecordApi
        get() {
            // Once a proxy exists, reads return here without taking the lock.
            recordApiCache?.let { return it }
            // Both getters lock on the same object, so building one proxy briefly blocks the other
            // getter's slow path. The second null check inside the lock stops two threads that
            // both missed the fast path from creating two proxies.
            return synchronized(this) {
                // If createService throws, the cache stays null and the next access tries again.
                recordApiCache ?: ServiceFactory.createService(RecordApi::class.java).also {
                    recordApiCache = it
                }
            }
        }

    /**
     * 获取百度翻译与文字识别服务（懒加载）
     */
    val baiduApi: BaiduApi
        get() {
            baiduApiCache?.let { return it }
            return synchronized(this) {
                // The download factory parses Baidu's bare JSON (no app envelope). Its paths below
                // resolve against the API base URL, which serves the translate and OCR endpoints.
                baiduApiCache ?: ServiceFactory.createDownloadService(BaiduApi::class.java).also {
                    // The cache is assigned before the lock is released, so any thread that enters
                    // afterwards sees the proxy and does not build another.
                    baiduApiCache = it
                }
            }
        }

    /**
     * 录音相关接口定义
     */
    interface RecordApi {
        /**
         * 获取阿里云 AccessToken
         */
        @POST("/api/v2/aliyun/token")
        @RequiresAuth
        fun getAliyunToken(
            @Query("accountId") accountId: String?
        ): Observable<RecordAccessToken>

        /**
         * 获取百度 Token
         */
        @POST("/api/v2/baidu/token")
        @RequiresAuth
        fun getBaiduToken(
            @Query("accountId") accountId: String?
        ): Observable<RecordAccessToken>

        /**
         * 查询用户试用额度状态
         */
        @FormUrlEncoded
        @POST("/api/trial/query")
        fun queryTrial(
            @FieldMap params: Map<String, String?>
        ): Observable<RecordTrailResult>

        /**
         * 上报体验额度
         */
        @FormUrlEncoded
        @POST("/api/trial/report")
        fun reportTrial(
            @FieldMap params: Map<String, String?>
        ): Observable<RecordTrailStatus>

        /**
         * 重置体验额度
         */
        @POST("/api/trial/reset")
        fun resetTrial(): Observable<RecordTrailStatus>

        /**
         * 查询付费额度状态
         */
        @FormUrlEncoded
        @POST("/api/dosage/v2/query")
        @RequiresAuth
        fun queryUsage(
            @Query("accountId") accountId: String?,
            @FieldMap params: Map<String, String?>
        ): Observable<RecordUsageStatus>

        /**
         * 上报付费额度
         */
        @FormUrlEncoded
        @POST("/api/dosage/v2/report")
        @RequiresAuth
        fun reportUsage(
            @Query("accountId") accountId: String?,
            @FieldMap params: Map<String, String?>
        ): Observable<RecordUsageUpload>

        /**
         * 获取 QA 配置内容
         */
        @POST("/api/qa")
        fun getQa(): Observable<RecordQAResult>

        /**
         * 获取文本模版
         */
        @POST("/api/t2a/templates")
        fun getTextTemplates(): Observable<RecordTextTemplateResult>

        /**
         * 获取音效列表
         */
        @POST("/api/t2a/sounds")
        fun getSoundEffects(): Observable<RecordSoundEffectResult>

        /**
         * 获取背景音乐
         */
        @POST("/api/t2a/music/by-cat")
        fun getBgMusic(): Observable<RecordBGMusicResult>

        /**
         * 提交发票抬头
         */
        @FormUrlEncoded
        @POST("/api/vip/order/invoice/submit")
        fun submitInvoice(@FieldMap params: Map<String, String?>): Observable<JSONObject>

        /**
         * 查看订单
         */
        @POST("/api/vip/order/records")
        @RequiresAuth
        fun getOrderRecords(@Query("accountId") accountId: String?): Observable<RecordOrderRecordResult>

        /**
         * 文本转换为 docx 文档
         */
        @RequiresAuth
        @POST("/api/doc/str2docx")
        fun convertToDocx(
            @Query("accountId") accountId: String?,
            @Body body: RequestBody
        ): Observable<FenviTorResult>
    }

    /**
     * 百度翻译与文字识别 API 定义
     */
    interface BaiduApi {
        /**
         * 文本翻译
         */
        @POST("/api/trans/vip/translate")
        @FormUrlEncoded
        fun translateText(@FieldMap params: Map<String, String?>): Observable<RecordBaiTransResult>

        /**
         * 通用文字识别 (OCR)
         */
        @POST("/rest/2.0/ocr/v1/general_basic")
        fun recognizeText(
            @Query("access_token") accessToken: String,
            @Body body: RequestBody
        ): Observable<RecordBaiOcrResult>
    }
}
