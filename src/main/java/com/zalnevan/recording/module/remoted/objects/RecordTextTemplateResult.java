/*
 * Top of the text template tree: Gson reads the key templates into a list of
 * RecordTextTemplateCategory, each of which holds RecordTextTemplate items; the list is null when
 * the key is absent.
 */
package com.zalnevan.recording.module.remoted.objects;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordTextTemplateResult implements Serializable {

    @Nullable
    @SerializedName("templates")
    private List<RecordTextTemplateCategory> categories;


    @Nullable
    public final List<RecordTextTemplateCategory> getCategories() {
        return categories;
    }

    public final void setCategories(@Nullable List<RecordTextTemplateCategory> categories) {
        this.categories = categories;
    }

}
