/*
 * Retrofit interface for the comment endpoints. Three form-encoded POSTs send a caller-built field
 * map to list comments, list the user's own comments and create one, and a multipart POST sends a
 * single part to the images path. Each call returns an RxJava Observable of its result object, and
 * getApi lazily builds one shared implementation through ServiceFactory.
 */
package app.feedback2

import io.reactivex.Observable
import app.net.ServiceFactory
import com.zalnevan.feedback.objects.FeedbackCommitResult
import com.zalnevan.feedback.objects.FeedbackContentResult
import com.zalnevan.feedback.objects.FeedbackUploadResult
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Feedback endpoints, on the base URL the service factory configures (the API base URL setting).
 */
interface FeedbackApi {
    @FormUrlEncoded
    @POST("/api/comment/list")
    fun listComments(@FieldMap params: Map<String, @JvmSuppressWildcards String>): Observable<FeedbackContentResult>

    @FormUrlEncoded
    @POST("/api/comment/mine")
    fun listMyComments(@FieldMap params: Map<String, @JvmSuppressWildcards String>): Observable<FeedbackContentResult>

    @FormUrlEncoded
    @POST("/api/comment/create")
    fun createComment(@FieldMap params: Map<String, @JvmSuppressWildcards String>): Observable<FeedbackCommitResult>

    @Multipart
    @POST("/api/comment/images")
    fun uploadImages(
        @Part body: MultipartBody.Part
    ): Observable<FeedbackUploadResult>

    companion object {
        @Volatile
        private var instance: FeedbackApi? = null

        // Double-checked locking: once the instance is set, the volatile read skips the lock, and
        // the second check inside synchronized stops two threads from each creating a service.
        fun getApi(): FeedbackApi {
            return instance ?: synchronized(this) {
                instance ?: ServiceFactory.createService(FeedbackApi::class.java).also {
                    instance = it
                }
            }
        }
    }
}
