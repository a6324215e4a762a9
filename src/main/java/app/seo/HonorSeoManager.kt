/*
 * Reads an app-market channel for this package from a content provider once and caches it in
 * shared preferences. fetchAndSaveChannel returns at once if a non-empty value is already saved.
 * Otherwise it queries the provider with the package name as the selection argument. It decodes
 * column 3 with JsonUtils.decodeWisePayload and takes its "itgSctChannel" string. That string is
 * then parsed as JSON, and only a non-empty "channel" value is stored. Any failure stores nothing,
 * so a later call tries again.
 */
package app.seo

import android.content.Context
import android.database.Cursor
import android.net.Uri
import app.storage.SPManager
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.IoUtils
import com.dordenia.common.utils.JsonUtils
import org.json.JSONObject
import logging.Logger

object HonorSeoManager {

    @JvmField
    val PREF_KEY = "sp_honor_seo_channel"
    @JvmField
    val SEO_URI = "content://com.hihonor.appmarket.commondata/item/wisepackage"
    @JvmField
    val CHANNEL_COLUMN_INDEX = 3

    fun getSavedChannel(): String? {
        return SPManager.getString(PREF_KEY)
    }

    fun fetchAndSaveChannel(context: Context) {
        val savedChannel = getSavedChannel()
        if(!savedChannel.isNullOrEmpty()) {
            return
        }

        var channelJson: String? = null
        var cursor: Cursor? = null
        val packageName = AppInfoHelper.getPackageName(context)
        if(packageName != null) {
            try {
                Logger.d("HonorSeoManager", "package name: ${packageName}")

                val contentResolver = context.contentResolver
                cursor = contentResolver.query(
                    Uri.parse(SEO_URI), null, null, arrayOf(packageName), null)
                if(cursor != null) {
                    // The result of moveToFirst is not checked. On an empty cursor, getString
                    // throws, and the catch below logs it.
                    cursor.moveToFirst()
                    Logger.d("HonorSeoManager", "cursor is not null")

                    if(cursor.columnCount > CHANNEL_COLUMN_INDEX) {
                        val wiseValue = cursor.getString(CHANNEL_COLUMN_INDEX)
                        Logger.d("HonorSeoManager", "wise: $wiseValue")

                        // The stored value is an encoded payload, not plain JSON, unlike the
                        // column HuaweiSeoManager reads.
                        val wiseJson = JsonUtils.decodeWisePayload(wiseValue)
                        channelJson = JsonUtils.getJsonString(wiseJson, "itgSctChannel")
                        Logger.d("HonorSeoManager", "itgSctChannel: $channelJson")
                    }
                }

            } catch (throwable: Throwable) {
                Logger.d("HonorSeoManager", "error: ${throwable.message}")
            } finally {
                IoUtils.closeQuietly(cursor)
            }
        }

        if(channelJson.isNullOrEmpty()) return
        // A missing "channel" key or malformed JSON makes the JSON calls throw. runCatching drops
        // that, so nothing is saved.
        runCatching {
            val jsonObject = JSONObject(channelJson)
            val channel = jsonObject.getString("channel")
            if(!channel.isNullOrEmpty()) {
                SPManager.putString(PREF_KEY, channel)
            }
        }
    }
}
