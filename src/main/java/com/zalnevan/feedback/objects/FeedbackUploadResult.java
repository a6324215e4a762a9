package com.zalnevan.feedback.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * Answer of /api/comment/images: the URL the uploaded image is served from.
 */
public final class FeedbackUploadResult implements Serializable {

    /**
     * A null url leaves the picture without an address, so commit sends the comment without that
     * image.
     */
    @Nullable
    private String url;

    @Nullable
    public String getUrl() {
        return url;
    }
}
