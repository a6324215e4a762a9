package com.zalnevan.feedback.objects;

import java.io.Serializable;

/**
 * Answer of /api/comment/create: status 1 when the comment was stored.
 */
public final class FeedbackCommitResult implements Serializable {

    /**
     * A missing status stays 0, which counts as failure.
     */
    private int status;

    public boolean isSuccess() {
        return status == 1;
    }
}
