/*
 * Gson-mapped entry for one praise item: a numeric id, a name, a content text, an avatar string
 * and an integer read from the local key. Fields without a matching JSON key stay null or 0. The
 * class applies no checks and only stores and returns values.
 */
package com.zalnevan.recording.module.uservip.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordUserPraiseData implements Serializable {

    @SerializedName("avatar")
    @Nullable
    private String avatar;

    /**
     * Raw int from the local key, exposed only through getAvatarLocal; nothing here interprets it
     * or relates it to avatar.
     */
    @SerializedName("local")
    private int avatarLocal;

    @SerializedName("content")
    @Nullable
    private String content;

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    @Nullable
    private String name;

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    public final int getAvatarLocal() {
        return this.avatarLocal;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    public final int getId() {
        return this.id;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    public final void setAvatarLocal(int avatarLocal) {
        this.avatarLocal = avatarLocal;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }
}
