/*
 * Reads an app-market channel for this package once and caches it in shared preferences, following
 * the same steps as HonorSeoManager. Here column 4 of the provider row is itself the JSON text,
 * and its "channel" field is what gets stored. A saved non-empty value skips the query. Query
 * errors are logged and leave nothing saved, so the next call retries.
 */
package app.seo

import android.content.Context
import android.database.Cursor
import android.net.Uri
import app.storage.SPManager
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.IoUtils
import org.json.JSONObject
import logging.Logger

object HuaweiSeoManager {

    @JvmField
    val PREF_KEY = "sp_huawei_seo_channel"
    @JvmField
    val SEO_URI = "content://com.huawei.appmarket.commondata/item/5"
    @JvmField
    val CHANNEL_COLUMN_INDEX = 4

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
                Logger.d("HuaweiSeoManager", "package name: ${packageName}")

                val contentResolver = context.contentResolver
                cursor = contentResolver.query(
                    Uri.parse(SEO_URI), null, null, arrayOf(packageName), null)
                if(cursor != null) {
                    // An empty cursor makes getString throw, and the catch logs it.
                    cursor.moveToFirst()
                    Logger.d("HuaweiSeoManager", "cursor is not null")

                    if(cursor.columnCount > CHANNEL_COLUMN_INDEX) {
                        channelJson = cursor.getString(CHANNEL_COLUMN_INDEX)
                        Logger.d("HuaweiSeoManager", "trackId: $channelJson")
                    }
                }

            } catch (throwable: Throwable) {
                Logger.d("HuaweiSeoManager", "error: ${throwable.message}")
            } finally {
                IoUtils.closeQuietly(cursor)
            }
        }

        // An empty or missing column value ends here, and no preference is written.
        if(channelJson.isNullOrEmpty()) return
        runCatching {
            val jsonObject = JSONObject(channelJson)
            // getString throws when "channel" is absent. runCatching swallows that.
            val channel = jsonObject.getString("channel")
            if(!channel.isNullOrEmpty()) {
                SPManager.putString(PREF_KEY, channel)
            }
        }
    }

}
