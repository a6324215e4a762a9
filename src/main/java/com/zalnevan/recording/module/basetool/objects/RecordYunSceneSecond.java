/*
 * Second level of the scene tree under RecordYunSceneFirst: one group with an id, a title and a
 * list of RecordYunSceneData entries, filled by Gson from the JSON keys id, items and title. Any
 * field stays null if its key is absent.
 */
package com.zalnevan.recording.module.basetool.objects;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordYunSceneSecond implements Serializable {

    @Nullable
    @SerializedName(value = "id")
    private String id;

    /**
     * Leaf entries; the getter hands back this same list, not a copy.
     */
    @Nullable
    @SerializedName(value = "items")
    private List<RecordYunSceneData> items;

    @Nullable
    @SerializedName(value = "title")
    private String title;


    @Nullable
    public final String getId() {
        return id;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public final List<RecordYunSceneData> getItems() {
        return items;
    }

    public final void setItems(@Nullable List<RecordYunSceneData> items) {
        this.items = items;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

}
