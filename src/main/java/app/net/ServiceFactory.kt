/*
 * Builds three Retrofit instances, for API, upload and download calls, and creates service
 * interfaces from them. All three share the base address, read once when the object is first
 * accessed, along with the same header and JSON converter factories and the Rx2 call adapter. They
 * differ in the OkHttp client each one gets from ClientFactory. The download instance also
 * registers the Gson factory directly instead of wrapping it in ConverterInterceptor.
 */
package app.net

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import net.calranix.JsonObjectConverterFactory
import net.calranix.ConverterInterceptor
import net.calranix.HeaderInterceptor
import json.GsonProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object ServiceFactory {

    // ========== API 客户端类 ========== 用于发送HTTP请求
    private val apiClient: Retrofit =
        Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl)
            .client(ClientFactory.createApiClient())
            .addConverterFactory(HeaderInterceptor())
            .addConverterFactory(JsonObjectConverterFactory())
            .addConverterFactory(ConverterInterceptor(GsonConverterFactory.create(GsonProvider.getGson())))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    // ========== 上传客户端 ========== 用于发送HTTP请求
    private val uploadClient: Retrofit =
        Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl)
            .client(ClientFactory.createUploadClient())
            .addConverterFactory(HeaderInterceptor())
            .addConverterFactory(JsonObjectConverterFactory())
            .addConverterFactory(ConverterInterceptor(GsonConverterFactory.create(GsonProvider.getGson())))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    // ========== 下载客户端 ========== 用于发送HTTP请求
    private val downloadClient: Retrofit =
        Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl)
            .client(ClientFactory.createDownloadClient())
            .addConverterFactory(HeaderInterceptor())
            .addConverterFactory(JsonObjectConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /** 创建 API 接口实例 */
    fun <T> createService(clazz: Class<out T>): T {
        // Each call builds a new proxy for the interface, backed by this shared Retrofit instance.
        return apiClient.create(clazz)
    }

    /** 创建下载接口实例 */
    fun <T> createDownloadService(clazz: Class<out T>): T {
        return downloadClient.create(clazz)
    }

    /** 创建上传接口实例 */
    fun <T> createUploadService(clazz: Class<out T>): T {
        return uploadClient.create(clazz)
    }

    /** 获取 OkHttpClient 实例 */
    val okHttpClient: OkHttpClient
        get() = ClientFactory.okHttpClient
}
