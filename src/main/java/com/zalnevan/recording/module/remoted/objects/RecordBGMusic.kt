/*
 * Holds one background-music entry read from JSON fields and works out where its audio lives on
 * the device. A network URL maps to a file in the VOICE storage directory, named by a hash of the
 * URL plus a .wav suffix. Any other non-empty URL is used directly as a local path.
 * createDownloadTask builds on that resolved file, and equality and hashing go by the URL alone.
 */
package com.zalnevan.recording.module.remoted.objects

import app.common.select.PlaybackPresenter.PlayableItem
import app.storage.FileUtils2
import com.dordenia.common.storage.StorageDirType
import com.dordenia.common.utils.HashUtils
import android.webkit.URLUtil
import file.download.DownloadListener
import file.download.DownloadTask
import java.io.File
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * 背景音乐
 */
class RecordBGMusic: Serializable, PlayableItem {

    @SerializedName("label")
    var label: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("size")
    var size: Long = 0

    override fun getId(): String? = url

    override fun getText(): String? = url

    val fileName: String
        get() = "${HashUtils.hash(url)}.wav"

    val isNetworkUrl: Boolean
        get() = URLUtil.isNetworkUrl(url)

    val localFile: File?
        get() {
            if (isNetworkUrl) {
                return File(FileUtils2.getDirectory(StorageDirType.VOICE) , fileName)
            }

            if (url.isNullOrEmpty()) {
                return null
            }
            return File(url!!)
        }

    fun createDownloadTask(listener: DownloadListener?): DownloadTask? {
        // There is no file to check when the URL is not a network URL and is null or empty, so no
        // task is made.
        val localFile: File = localFile ?: return null
        // An existing regular file needs no download, but a directory at the same path does not
        // count as present.
        if (localFile.exists() && localFile.isFile) {
            return null
        }
        return DownloadTask(url, fileName, listener, StorageDirType.VOICE)
    }

    override fun equals(other: Any?): Boolean {
        if (other != null && other is RecordBGMusic) {
            return this.url == other.url
        }
        return false
    }

    override fun hashCode(): Int {
        return url?.hashCode() ?: 0
    }

}
