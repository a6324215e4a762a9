/*
 * Wraps the int status returned after an upload; isUploadSucceeded is true only when it equals 1,
 * so a missing key, read as 0, counts as failure.
 */
package com.zalnevan.recording.module.remoted.objects;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class RecordUsageUpload implements Serializable {

    @SerializedName(value = "status")
    private int status;


    public final boolean isUploadSucceeded() {
        return status == 1;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

}
