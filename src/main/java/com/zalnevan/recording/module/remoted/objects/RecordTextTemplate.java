/*
 * Holds one text template with a label, its content and an expand flag, which Gson reads from the
 * keys label, content and expand.
 */
package com.zalnevan.recording.module.remoted.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordTextTemplate implements Serializable {

    @Nullable
    @SerializedName("content")
    private String content;

    /**
     * A JSON boolean rather than an int code; a missing key leaves it false, and setExpand can
     * change it after parsing.
     */
    @SerializedName("expand")
    private boolean expand;

    @Nullable
    @SerializedName("label")
    private String label;


    @Nullable
    public final String getContent() {
        return content;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final boolean isExpand() {
        return expand;
    }

    public final void setExpand(boolean expand) {
        this.expand = expand;
    }

    @Nullable
    public final String getLabel() {
        return label;
    }

    public final void setLabel(@Nullable String label) {
        this.label = label;
    }

}
