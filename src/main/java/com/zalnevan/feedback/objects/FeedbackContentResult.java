/*
 * Carries one page of comments; contents is null when the answer holds no list, so callers check
 * it before iterating.
 */
package com.zalnevan.feedback.objects;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * One page of feedback comments (/api/comment/list and /api/comment/mine).
 */
public final class FeedbackContentResult implements Serializable {

    @Nullable
    private List<FeedbackContentEntity> contents;

    @Nullable
    public List<FeedbackContentEntity> getContents() {
        return contents;
    }
}
