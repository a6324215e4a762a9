/*
 * Stores one recognized sentence: a sentence id, a begin time, a current time kept as a string,
 * the full text and the list of RecordRealTimeAsrWord entries that make it up. Gson fills it from
 * camel-case keys that match the field names. RecordRealTimeAsrWord is also Serializable, so the
 * whole sentence can be serialized together with its words.
 */
package com.zalnevan.recording.module.recorder.realt.objects;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordRealTimeAsrStash implements Serializable {

    @SerializedName(value = "beginTime")
    private long beginTime;

    /**
     * A string here, unlike the long beginTime, so it can't be compared with beginTime numerically
     * without parsing first.
     */
    @Nullable
    @SerializedName(value = "currentTime")
    private String currentTime;

    @SerializedName(value = "sentenceId")
    private int sentenceId;

    @Nullable
    @SerializedName(value = "text")
    private String text;

    @Nullable
    @SerializedName(value = "words")
    private List<RecordRealTimeAsrWord> words;


    public final long getBeginTime() {
        return beginTime;
    }

    public final void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    @Nullable
    public final String getCurrentTime() {
        return currentTime;
    }

    public final void setCurrentTime(@Nullable String currentTime) {
        this.currentTime = currentTime;
    }

    public final int getSentenceId() {
        return sentenceId;
    }

    public final void setSentenceId(int sentenceId) {
        this.sentenceId = sentenceId;
    }

    @Nullable
    public final String getText() {
        return text;
    }

    public final void setText(@Nullable String text) {
        this.text = text;
    }

    @Nullable
    public final List<RecordRealTimeAsrWord> getWords() {
        return words;
    }

    public final void setWords(@Nullable List<RecordRealTimeAsrWord> words) {
        this.words = words;
    }

}
