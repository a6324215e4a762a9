/*
 * Holds usage counters read from JSON: a limited flag, a page count, used seconds under
 * duration_seconds, a number of uses under times, and a word count under words_count. Each is an
 * int that reads 0 when its key is missing.
 */
package com.zalnevan.recording.module.remoted.objects;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class RecordUsageStatus implements Serializable {

    @SerializedName(value = "limited")
    private int limited;

    @SerializedName(value = "page_count")
    private int pageCount;

    /**
     * Counts seconds, as the JSON key duration_seconds says, although the field name says only
     * duration.
     */
    @SerializedName(value = "duration_seconds")
    private int usedDuration;

    @SerializedName(value = "times")
    private int usedTimes;

    @SerializedName(value = "words_count")
    private int usedWords;


    /**
     * Only 1 means limited; 0 from a missing key or any other value gives false.
     */
    public final boolean isLimited() {
        return limited == 1;
    }

    public final int getLimited() {
        return limited;
    }

    public final void setLimited(int limited) {
        this.limited = limited;
    }

    public final int getPageCount() {
        return pageCount;
    }

    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public final int getUsedDuration() {
        return usedDuration;
    }

    public final void setUsedDuration(int usedDuration) {
        this.usedDuration = usedDuration;
    }

    public final int getUsedTimes() {
        return usedTimes;
    }

    public final void setUsedTimes(int usedTimes) {
        this.usedTimes = usedTimes;
    }

    public final int getUsedWords() {
        return usedWords;
    }

    public final void setUsedWords(int usedWords) {
        this.usedWords = usedWords;
    }

}
