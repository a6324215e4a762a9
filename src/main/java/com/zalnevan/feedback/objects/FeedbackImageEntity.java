package com.zalnevan.feedback.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * An image attached to a feedback comment, by its URL.
 */
public final class FeedbackImageEntity implements Serializable {

    /**
     * With no serialVersionUID, changing the fields breaks reading earlier serialized copies.
     */
    @Nullable
    private String url;

    @Nullable
    public String getUrl() {
        return url;
    }
}
