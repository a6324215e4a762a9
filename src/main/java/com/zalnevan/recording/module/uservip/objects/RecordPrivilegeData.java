/*
 * Gson-mapped entry describing one privilege item: a numeric id, a title, a description text, an
 * image string and an integer read from the local key. Fields without a matching JSON key stay
 * null or 0. The class applies no checks and only stores and returns values.
 */
package com.zalnevan.recording.module.uservip.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordPrivilegeData implements Serializable {

    @SerializedName("desc")
    @Nullable
    private String desc;

    @SerializedName("id")
    private int id;

    @SerializedName("image")
    @Nullable
    private String image;

    /**
     * Raw int from the local key, exposed only through getImageLocal; nothing here interprets it
     * or relates it to image.
     */
    @SerializedName("local")
    private int imageLocal;

    @SerializedName("title")
    @Nullable
    private String title;

    @Nullable
    public final String getDesc() {
        return this.desc;
    }

    public final int getId() {
        return this.id;
    }

    @Nullable
    public final String getImage() {
        return this.image;
    }

    public final int getImageLocal() {
        return this.imageLocal;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setDesc(@Nullable String desc) {
        this.desc = desc;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setImage(@Nullable String image) {
        this.image = image;
    }

    public final void setImageLocal(int imageLocal) {
        this.imageLocal = imageLocal;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
