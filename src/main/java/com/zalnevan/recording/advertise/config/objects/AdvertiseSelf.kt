/*
 * Describes an ad that Gson fills from the JSON keys given in SerializedName. open() logs the ad's
 * code and then opens it: a usable deep link goes first, and otherwise the type selects an in-app
 * web page, an external ACTION_VIEW intent or a scheme opened from url.
 */
package com.zalnevan.recording.advertise.config.objects

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalnevan.recording.module.webview.WebViewActivity
import com.dordenia.common.utils.ActivityUtils
import java.io.Serializable
import com.google.gson.annotations.SerializedName
import app.track.StatReporter

class AdvertiseSelf  : Serializable {

    @SerializedName("type")
    var type: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("deep_link")
    var deepLink: String? = null

    fun isDownload(): Boolean {
        return "download" == type
    }

    fun open(context: Context?) {
        context ?: return
        // Any exception thrown while logging or opening is caught and discarded, so open never
        // throws to its caller.
        runCatching {
            StatReporter.logEvent(code)
            // A non-empty deep link that can be opened takes priority over type. If no branch
            // matches, for example with an unrecognised type, only the log event happens.
            if (!deepLink.isNullOrEmpty() && ActivityUtils.canOpenScheme(deepLink!!)) {
                ActivityUtils.openScheme(context, deepLink!!)
            } else if ("web" == type) {
                WebViewActivity.start(context, url)
            } else if ("download" == type) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                ActivityUtils.startActivitySafely(context, intent)
            } else if ("native" == type) {
                ActivityUtils.openScheme(context, url!!)
            }
        }
    }
}
