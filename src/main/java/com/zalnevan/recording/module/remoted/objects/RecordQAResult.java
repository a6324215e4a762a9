/*
 * Holds one string read from the JSON key text and stored as qaHtmlText; it is null if the key is
 * absent, and this class does not parse its content.
 */
package com.zalnevan.recording.module.remoted.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordQAResult implements Serializable {

    @Nullable
    @SerializedName(value = "text")
    private String qaHtmlText;

    @Nullable
    public final String getQaHtmlText() {
        return qaHtmlText;
    }

    public final void setQaHtmlText(@Nullable String qaHtmlText) {
        this.qaHtmlText = qaHtmlText;
    }

}
