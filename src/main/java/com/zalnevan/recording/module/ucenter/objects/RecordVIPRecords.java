/*
 * Gson-mapped holder for a list of RecordVIPRecord entries under the records key; the list is
 * null, not empty, when that key is missing.
 */
package com.zalnevan.recording.module.ucenter.objects;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordVIPRecords implements Serializable {

    @SerializedName("records")
    @Nullable
    private List<RecordVIPRecord> records;

    @Nullable
    public final List<RecordVIPRecord> getRecords() {
        return this.records;
    }

    public final void setRecords(@Nullable List<RecordVIPRecord> records) {
        this.records = records;
    }
}
