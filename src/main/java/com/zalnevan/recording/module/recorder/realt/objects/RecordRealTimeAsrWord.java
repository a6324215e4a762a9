/*
 * Describes one recognized word: its text, the punctuation that goes with it, and start and end
 * times held as longs, as Gson reads them from keys of the same names. A list of these makes up
 * the words of RecordRealTimeAsrStash.
 */
package com.zalnevan.recording.module.recorder.realt.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordRealTimeAsrWord implements Serializable {

    @SerializedName(value = "endTime")
    private long endTime;

    /**
     * Held apart from text; stays null when the JSON has no punc key.
     */
    @Nullable
    @SerializedName(value = "punc")
    private String punc;

    @SerializedName(value = "startTime")
    private long startTime;

    @Nullable
    @SerializedName(value = "text")
    private String text;


    public final long getEndTime() {
        return endTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Nullable
    public final String getPunc() {
        return punc;
    }

    public final void setPunc(@Nullable String punc) {
        this.punc = punc;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Nullable
    public final String getText() {
        return text;
    }

    public final void setText(@Nullable String text) {
        this.text = text;
    }

}
