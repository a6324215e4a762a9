/*
 * Holds the src and dst strings of one entry as Gson reads them; either stays null when its key is
 * absent, so callers must check both before use.
 */
package com.zalnevan.recording.module.remoted.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordBaiTransData implements Serializable {

    @Nullable
    @SerializedName(value = "dst")
    private String dst;

    @Nullable
    @SerializedName(value = "src")
    private String src;


    @Nullable
    public final String getDst() {
        return dst;
    }

    public final void setDst(@Nullable String dst) {
        this.dst = dst;
    }

    @Nullable
    public final String getSrc() {
        return src;
    }

    public final void setSrc(@Nullable String src) {
        this.src = src;
    }

}
