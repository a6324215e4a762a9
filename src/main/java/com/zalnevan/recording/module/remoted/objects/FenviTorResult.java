/*
 * Holds a download link and a file extension returned by a remote call.
 */
package com.zalnevan.recording.module.remoted.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class FenviTorResult implements Serializable {

    /**
     * Gson reads the JSON key url into this field, so the annotation, not the field name, must
     * match the server.
     */
    @Nullable
    @SerializedName(value = "url")
    private String downloadUrl;

    @Nullable
    @SerializedName(value = "extension")
    private String extension;


    @Nullable
    public final String getDownloadUrl() {
        return downloadUrl;
    }

    public final void setDownloadUrl(@Nullable String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Nullable
    public final String getExtension() {
        return extension;
    }

    public final void setExtension(@Nullable String extension) {
        this.extension = extension;
    }

}
