/*
 * Builds one shared OkHttp client and Retrofit service for file downloads, and runs each download
 * on I/O threads. Progress goes through a dispatcher that holds a main-looper handler. The client
 * chains a logging interceptor and a download progress interceptor. The Retrofit instance reads
 * the base address once, on first access to this object. download resolves the target folder from
 * the task's storage type and subscribes an HttpObserver that writes the body to disk. It then
 * returns that observer so the caller can cancel.
 */
package app.net

import android.os.Handler
import android.os.Looper
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import annotations.ApiAnnotation
import app.AppConfig
import app.storage.FileUtils2
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.storage.StorageDirType
import file.download.ApiService
import file.download.DownloadFileUtils
import file.download.DownloadProgressInterceptor
import file.download.DownloadTask
import file.download.ProgressDispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers

object HttpManager {
    /**
     * The same value applies to the connect, read and write timeouts.
     */
    const val TIMEOUT_SECONDS = 30L
    /**
     * Passed to every ProgressDispatcher created in download; it is bound to the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    val retrofit: Retrofit
    val apiService: ApiService

    fun createLoggingInterceptor(): Interceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Debug builds log request and response headers but not bodies; other builds log nothing.
        val logLevel = if (AppConfig.debugMode)  {
             HttpLoggingInterceptor.Level.HEADERS
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
        loggingInterceptor.level = logLevel
        return loggingInterceptor
    }

    val okHttpClient: OkHttpClient = OkHttpClient.Builder().run {
        connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        // 开启 log
        addInterceptor(createLoggingInterceptor())
        // 开启下载进度的拦截器
        addInterceptor(DownloadProgressInterceptor())
        build()
    }

    /**
     * Runs after okHttpClient is initialized because object initializers execute in source order.
     * Moving this block above that property would hand Retrofit a null client.
     */
    init {
        retrofit = Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        apiService = retrofit.create(ApiService::class.java)
    }

    @Deprecated(
        message = "This fun is not necessary, " +
                "please use StorageManger.getAppStorageDirectory(type) replaced",
        ReplaceWith("DownloadManager.getDownloadDirectory", "StorageManger.getAppStorageDirectory"),
        level = DeprecationLevel.WARNING)
    @ApiAnnotation
    @JvmStatic
    fun getStorageDir(storageDirType: StorageDirType = StorageDirType.DOWNLOAD): File? {
        // The when is exhaustive over StorageDirType, so adding a type breaks compilation here and
        // in download until both branches are extended.
        return when(storageDirType) {
            StorageDirType.DOWNLOAD -> FileUtils2.getDownloadDir(AppConfig.appContext)
            StorageDirType.UPDATE -> FileUtils2.getUpdateDir(AppConfig.appContext)
            StorageDirType.CACHE -> FileUtils2.getCacheDir(AppConfig.appContext)
            StorageDirType.VOICE -> FileUtils2.getVoiceDir(AppConfig.appContext)
        }
    }

    @ApiAnnotation
    @JvmStatic
    fun download(task: DownloadTask): HttpCallback {
        val dispatcher = ProgressDispatcher(mainHandler, task.listener)

        val dir = when(task.storageDirType) {
            StorageDirType.DOWNLOAD -> FileUtils2.getDownloadDir(AppConfig.appContext)
            StorageDirType.UPDATE -> FileUtils2.getUpdateDir(AppConfig.appContext)
            StorageDirType.CACHE -> FileUtils2.getCacheDir(AppConfig.appContext)
            StorageDirType.VOICE -> FileUtils2.getVoiceDir(AppConfig.appContext)
        }

        val observer = object: HttpObserver<ResponseBody>() {
            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                dispatcher.reportError("download error: $e")
            }

            override fun onStart() {
                dispatcher.reportStart()
            }

            override fun onNext(t: ResponseBody) {
                // Without an explicit file name, the name is derived from the task URL.
                val fileName = task.fileName ?: DownloadFileUtils.fileNameFromPath(task.url)
                DownloadFileUtils.saveResponseBody(t, fileName, dir, dispatcher)
            }

        }

        // Subscription, delivery and disposal all run on I/O threads, so saving the body in onNext
        // does not block the calling thread.
        apiService.download(task.url)
            .observeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(observer)

        // Returned as HttpCallback so the caller can stop the download through cancel, which
        // disposes the subscription.
        return observer
    }

}
