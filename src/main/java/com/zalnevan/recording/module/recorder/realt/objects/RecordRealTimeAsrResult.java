/*
 * Wraps a single RecordRealTimeAsrPayload under the JSON key payload; getPayload returns null when
 * the key is missing, so callers must check it before reading the text or confidence.
 */
package com.zalnevan.recording.module.recorder.realt.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordRealTimeAsrResult implements Serializable {

    @Nullable
    @SerializedName(value = "payload")
    private RecordRealTimeAsrPayload payload;


    @Nullable
    public final RecordRealTimeAsrPayload getPayload() {
        return payload;
    }

    public final void setPayload(@Nullable RecordRealTimeAsrPayload payload) {
        this.payload = payload;
    }

}
