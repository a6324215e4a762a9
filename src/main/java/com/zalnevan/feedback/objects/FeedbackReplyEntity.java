/*
 * Read-only holder of a reply's author name, time and text, each filled from outside the class and
 * each possibly null.
 */
package com.zalnevan.feedback.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * The staff reply under a feedback comment.
 */
public final class FeedbackReplyEntity implements Serializable {

    @Nullable
    private String name;

    /**
     * Kept as the raw string received; nothing here parses or formats it.
     */
    @Nullable
    private String time;

    @Nullable
    private String content;

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    @Nullable
    public String getContent() {
        // Null when the reply has no text, so callers check before showing it.
        return content;
    }
}
