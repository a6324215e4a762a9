/*
 * Gson-mapped description of an available app update: where to download the file, its checksum and
 * size, the version identifiers, the change text, and two integer codes. The helpers turn those
 * codes and the URL into yes/no answers through isUpdateAvailable, isForceUpdate and hasFileUrl.
 * Each helper reads a different field on its own, so a response can report a forced strategy while
 * updateFlag is not 1.
 */
package com.zalnevan.recording.module.upgrade.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class AppUpgradeResponse implements Serializable {

    @SerializedName("md5")
    @Nullable
    private String fileMd5;

    @SerializedName("size")
    private long fileSize;

    @SerializedName("url")
    @Nullable
    private String fileUrl;

    /**
     * The JSON force_update value is stored here; isForceUpdate treats only 2 as forced, so 0, 1
     * or an absent key all read as not forced.
     */
    @SerializedName("force_update")
    private int strategy;

    @SerializedName("content")
    @Nullable
    private String updateDesc;

    /**
     * Only 1 makes isUpdateAvailable true; an absent key leaves 0.
     */
    @SerializedName("update_flag")
    private int updateFlag;

    @SerializedName("version_code")
    @Nullable
    private String versionCode;

    @SerializedName("version_name")
    @Nullable
    private String versionName;

    public final boolean isForceUpdate() {
        return this.strategy == 2;
    }

    @Nullable
    public final String getFileMd5() {
        return this.fileMd5;
    }

    public final long getFileSize() {
        return this.fileSize;
    }

    @Nullable
    public final String getFileUrl() {
        return this.fileUrl;
    }

    public final int getStrategy() {
        return this.strategy;
    }

    @Nullable
    public final String getUpdateDesc() {
        return this.updateDesc;
    }

    public final int getUpdateFlag() {
        return this.updateFlag;
    }

    @Nullable
    public final String getVersionCode() {
        return this.versionCode;
    }

    @Nullable
    public final String getVersionName() {
        return this.versionName;
    }

    public final boolean isUpdateAvailable() {
        return this.updateFlag == 1;
    }

    public final boolean hasFileUrl() {
        // Null and the empty string both give false; a string made only of spaces still counts as
        // present.
        CharSequence fileUrl = this.fileUrl;
        return !(fileUrl == null || fileUrl.length() == 0);
    }

    public final void setFileMd5(@Nullable String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public final void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public final void setFileUrl(@Nullable String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public final void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public final void setUpdateDesc(@Nullable String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public final void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public final void setVersionCode(@Nullable String versionCode) {
        this.versionCode = versionCode;
    }

    public final void setVersionName(@Nullable String versionName) {
        this.versionName = versionName;
    }
}
