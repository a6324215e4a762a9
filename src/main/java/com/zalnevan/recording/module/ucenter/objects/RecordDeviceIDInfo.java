/*
 * Holds one device identifier read by Gson from the JSON key device_no; the field stays null when
 * that key is absent.
 */
package com.zalnevan.recording.module.ucenter.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordDeviceIDInfo implements Serializable {

    @SerializedName("device_no")
    @Nullable
    private String deviceId;

    @Nullable
    public final String getDeviceId() {
        return deviceId;
    }

    public final void setDeviceId(@Nullable String deviceId) {
        this.deviceId = deviceId;
    }
}
