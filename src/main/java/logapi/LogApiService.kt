/*
 * Gives callers a Retrofit interface for the server's log check and log upload: the check sends
 * form fields, the upload a multipart body, and each answers with an RxJava Observable the caller
 * subscribes to.
 */
package logapi

import app.net.ServiceFactory
import com.dordenia.common.log.service.WKAutoLogCheckResult
import com.dordenia.common.log.service.WKAutoLogUploadStatus
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The app server's log endpoints: whether it wants this client's log, and the upload.
 */
object LogApiService {

    interface LogApi {
        @FormUrlEncoded
        @POST("/api/log/check")
        fun checkUpload(@FieldMap params: Map<String, String>): Observable<WKAutoLogCheckResult>

        @POST("/api/log/upload")
        fun uploadLog(@Body body: MultipartBody): Observable<WKAutoLogUploadStatus>
    }

    /**
     * Built by the upload service factory on the first getApi call and shared after that.
     */
    private val service: LogApi by lazy { ServiceFactory.createUploadService(LogApi::class.java) }

    fun getApi(): LogApi = service
}
