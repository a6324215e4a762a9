/*
 * Holds the update check result, filled by Gson from the JSON keys named in each SerializedName,
 * and is Serializable so it can be passed along with the dialog. Absent numeric keys stay 0, which
 * every flag check treats as off.
 */
package com.zalnevan.recording.module.update

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AppUpdateResponse : Serializable {

    // 是否开启
    @SerializedName("open")
    private var enableState = 0

    /**
     * Read as a forced update only when the value is 2; 0, 1 or any other value means the update
     * is not forced.
     */
    @SerializedName("force_update")
    private var strategy = 0

    @SerializedName("update_flag")
    private var updateFlag = 0

    // 版本号
    @SerializedName("version_name")
    private var versionName: String? = null

    // 文件大小
    @SerializedName("size")
    private var fileSize = 0

    // 文件 URL
    @SerializedName("url")
    private var fileUrl: String? = null

    // 文件 MD5
    @SerializedName("md5")
    private var fileMd5: String? = null

    // 文件更新描述
    @SerializedName("content")
    private var updateDesc: String? = null

    // 新版本号
    @SerializedName("version_code")
    private var versionCode: String? = null


    fun isEnabled(): Boolean {
        return enableState == 1
    }

    fun isForceUpdate(): Boolean {
        return strategy == 2
    }

    fun getFileMd5(): String? {
        return fileMd5
    }

    fun getFileSize(): Int {
        return fileSize
    }

    fun getFileUrl(): String? {
        return fileUrl
    }

    fun getUpdateDesc(): String? {
        return updateDesc
    }

    fun getVersionCode(): String? {
        return versionCode
    }

    fun getVersionName(): String? {
        return versionName
    }

    fun isUpdateFlag(): Boolean {
        return updateFlag == 1
    }

    /**
     * False both for a missing url and for an empty one.
     */
    fun hasFileUrl(): Boolean {
        return !fileUrl.isNullOrEmpty()
    }
}
