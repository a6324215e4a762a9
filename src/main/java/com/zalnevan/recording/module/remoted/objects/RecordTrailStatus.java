/*
 * Holds an int status from JSON; isStatusActive is true only for 1, so 0 from a missing key and
 * any other code read as inactive.
 */
package com.zalnevan.recording.module.remoted.objects;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class RecordTrailStatus implements Serializable {

    @SerializedName(value = "status")
    private int status;


    public final boolean isStatusActive() {
        return status == 1;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

}
