/*
 * Builds the app's OkHttp clients: one base client created lazily on first use, and upload and
 * download variants derived from it with a 120-second write or read timeout. Clients made through
 * newBuilder share the base client's connection pool and dispatcher.
 */
package app.net

import app.AppConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

/** The OkHttp clients behind ServiceFactory: one shared pool, longer timeouts for uploads and downloads. */
object ClientFactory {

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("User-Agent", UserAgentProvider.getSystemUserAgent()).build())
            }
            .addInterceptor(HttpLoggingInterceptor().apply {
                // debugMode is read once, when the lazy client is built; BASIC logs only the
                // request and response lines.
                level = if (AppConfig.debugMode) HttpLoggingInterceptor.Level.BASIC else HttpLoggingInterceptor.Level.NONE
            })
            .build()
    }

    fun createApiClient(): OkHttpClient = okHttpClient

    fun createUploadClient(): OkHttpClient = okHttpClient.newBuilder().writeTimeout(120, TimeUnit.SECONDS).build()

    fun createDownloadClient(): OkHttpClient = okHttpClient.newBuilder().readTimeout(120, TimeUnit.SECONDS).build()
}
