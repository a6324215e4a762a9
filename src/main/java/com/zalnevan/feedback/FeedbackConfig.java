package com.zalnevan.feedback;

import androidx.annotation.Nullable;

import com.zalnevan.recording.R;

/**
 * Settings of the feedback screens. Type 1 is a complaint board, 2 feedback, anything else a
 * message board; non-empty titles and empty text override the type's texts. The contact row of the
 * compose view shows only with a contact number.
 */
public final class FeedbackConfig {

    private static int themeResId = R.style.RecordFeedbackTheme;
    /**
     * Starts as 2, so unless changed the screens run as the feedback board.
     */
    private static int feedbackType = 2;
    /**
     * Null here leaves the type's own title; the same holds for the next title and the empty text.
     * A null or empty contact hides the row.
     */
    @Nullable
    private static String mainTitle;
    @Nullable
    private static String mineTitle;
    @Nullable
    private static String emptyText;
    @Nullable
    private static String contactNumber;

    private FeedbackConfig() {
    }

    public static int getThemeResId() {
        return themeResId;
    }

    public static int getFeedbackType() {
        return feedbackType;
    }

    @Nullable
    public static String getMainTitle() {
        return mainTitle;
    }

    @Nullable
    public static String getMineTitle() {
        return mineTitle;
    }

    @Nullable
    public static String getEmptyText() {
        return emptyText;
    }

    @Nullable
    public static String getContactNumber() {
        return contactNumber;
    }
}
