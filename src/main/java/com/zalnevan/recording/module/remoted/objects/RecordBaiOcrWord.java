/*
 * Holds the string Gson reads from the JSON key words; despite the plural key it is one string,
 * not a list.
 */
package com.zalnevan.recording.module.remoted.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordBaiOcrWord implements Serializable {

    @Nullable
    @SerializedName(value = "words")
    private String words;


    @Nullable
    public final String getWords() {
        return words;
    }

    public final void setWords(@Nullable String words) {
        this.words = words;
    }

}
