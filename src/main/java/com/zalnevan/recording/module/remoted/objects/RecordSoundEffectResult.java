/*
 * Gson reads the JSON key sounds into the categories field, a list of RecordSoundEffectCategory
 * that stays null when the key is absent; getCategories returns that same list, not a copy.
 */
package com.zalnevan.recording.module.remoted.objects;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * DESC：音效列表数据结构
 */
public final class RecordSoundEffectResult implements Serializable {

    @Nullable
    @SerializedName(value = "sounds")
    private List<RecordSoundEffectCategory> categories;


    @Nullable
    public final List<RecordSoundEffectCategory> getCategories() {
        return categories;
    }

    public final void setCategories(@Nullable List<RecordSoundEffectCategory> categories) {
        this.categories = categories;
    }

}
