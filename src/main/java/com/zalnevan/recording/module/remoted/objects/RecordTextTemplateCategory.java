/*
 * Groups text templates under one category: Gson maps cat to category, items to data and id to id.
 * It is the middle level between RecordTextTemplateResult and RecordTextTemplate.
 */
package com.zalnevan.recording.module.remoted.objects;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordTextTemplateCategory implements Serializable {

    @Nullable
    @SerializedName("cat")
    private String category;

    /**
     * Named data here but items in the JSON; stays null when the key is missing.
     */
    @Nullable
    @SerializedName("items")
    private List<RecordTextTemplate> data;

    @SerializedName("id")
    private int id;


    @Nullable
    public final String getCategory() {
        return category;
    }

    public final void setCategory(@Nullable String category) {
        this.category = category;
    }

    @Nullable
    public final List<RecordTextTemplate> getData() {
        return data;
    }

    public final void setData(@Nullable List<RecordTextTemplate> data) {
        this.data = data;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

}
