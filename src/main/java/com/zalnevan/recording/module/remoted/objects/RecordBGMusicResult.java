/*
 * Holds the list of background music categories that Gson reads from the JSON key music into the
 * field named categories; the list is null if the key is absent.
 */
package com.zalnevan.recording.module.remoted.objects;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordBGMusicResult implements Serializable {

    @Nullable
    @SerializedName("music")
    private List<RecordBGMusicCategory> categories;


    @Nullable
    public final List<RecordBGMusicCategory> getCategories() {
        return categories;
    }

    public final void setCategories(@Nullable List<RecordBGMusicCategory> categories) {
        this.categories = categories;
    }

}
