/*
 * Gson fills an access token string and its lifetime from the keys access_token and expires_in.
 */
package com.zalnevan.recording.module.remoted.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * DESC：获取 API Token 返回结构体
 */
public final class RecordAccessToken implements Serializable {

    @Nullable
    @SerializedName(value = "access_token")
    private String accessToken;

    /**
     * Read as an int and 0 when the key is absent; only the raw number is kept, and nothing here
     * turns it into an expiry moment.
     */
    @SerializedName(value = "expires_in")
    private int expiresIn;


    @Nullable
    public final String getAccessToken() {
        return accessToken;
    }

    public final void setAccessToken(@Nullable String accessToken) {
        this.accessToken = accessToken;
    }

    public final int getExpiresIn() {
        return expiresIn;
    }

    public final void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

}
