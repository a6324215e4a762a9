/*
 * Top level of a two-level scene tree read from JSON by Gson: an id, a title and a list of
 * RecordYunSceneSecond groups, each of which holds its own list of RecordYunSceneData. Every field
 * stays null when its key is missing from the JSON.
 */
package com.zalnevan.recording.module.basetool.objects;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordYunSceneFirst implements Serializable {

    @Nullable
    @SerializedName(value = "id")
    private String id;

    /**
     * The getter returns this list itself, so changes made through it change this object.
     */
    @Nullable
    @SerializedName(value = "items")
    private List<RecordYunSceneSecond> items;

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
    public final List<RecordYunSceneSecond> getItems() {
        return items;
    }

    public final void setItems(@Nullable List<RecordYunSceneSecond> items) {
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
