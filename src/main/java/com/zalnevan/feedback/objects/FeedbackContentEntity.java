package com.zalnevan.feedback.objects;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * One feedback comment of the list: its text, time, attached images and the staff reply, if any.
 */
public final class FeedbackContentEntity implements Serializable {

    @Nullable
    private String content;

    @Nullable
    private String time;

    /**
     * Null or empty when there are no pictures; reply is null when there is none. Check both
     * before binding.
     */
    @Nullable
    private List<FeedbackImageEntity> images;

    @Nullable
    private FeedbackReplyEntity reply;

    @Nullable
    public String getContent() {
        return content;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    @Nullable
    public List<FeedbackImageEntity> getImages() {
        return images;
    }

    @Nullable
    public FeedbackReplyEntity getReply() {
        return reply;
    }
}
