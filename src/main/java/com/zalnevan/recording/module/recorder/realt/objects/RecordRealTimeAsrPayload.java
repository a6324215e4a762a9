/*
 * Holds the payload of one real-time recognition result: the recognized text, a float confidence
 * and a time as a long, read from the JSON keys result, confidence and time.
 */
package com.zalnevan.recording.module.recorder.realt.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordRealTimeAsrPayload implements Serializable {

    @SerializedName(value = "confidence")
    private float confidence;

    @Nullable
    @SerializedName(value = "result")
    private String result;

    /**
     * Held as a long so values beyond the int range fit.
     */
    @SerializedName(value = "time")
    private long time;


    public final float getConfidence() {
        return confidence;
    }

    public final void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    @Nullable
    public final String getResult() {
        return result;
    }

    public final void setResult(@Nullable String result) {
        this.result = result;
    }

    public final long getTime() {
        return time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

}
