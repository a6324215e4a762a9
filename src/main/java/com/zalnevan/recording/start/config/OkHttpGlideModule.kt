/*
 * Sends all of Glide's URL image loads through an OkHttp client whose TLS setup comes from
 * SslHelper. At registration the client is built once with SslHelper's socket factory, trust
 * manager and hostname verifier, then wrapped in an OkHttpUrlLoader factory that takes over
 * GlideUrl-to-InputStream loading.
 */
package com.zalnevan.recording.start.config

import android.content.Context
import app.net.SslHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient
import java.io.InputStream

@GlideModule // 记得添加这个注解
class OkHttpGlideModule : AppGlideModule() {

    override fun registerComponents(ctx: Context, glide: Glide, registry: Registry) {
        val factory = run {
            val sslHelper = SslHelper
            val trustManager = sslHelper.createTrustManager()
            // The same trust manager object goes into both the socket factory and the builder, so
            // the two stay paired.
            return@run OkHttpClient.Builder().sslSocketFactory(
                sslHelper.createSocketFactory(trustManager), trustManager
            ).hostnameVerifier(
                sslHelper.createHostnameVerifier()
            ).build()
        }.let { OkHttpUrlLoader.Factory(it) }
        // replace drops every loader already registered for this model and data pair rather than
        // adding one more.
        registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
    }

}
