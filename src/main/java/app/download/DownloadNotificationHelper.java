package app.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.android.exoplayer2.core.R;

import java.util.List;

import com.google.android.exoplayer2.offline.Download;

/**
 * Builds download notifications through one shared builder, so each build overwrites every field
 * it sets.
 */
public final class DownloadNotificationHelper {

    /** No title string. */
    @StringRes public static final int STATE_NONE = 0;

    /**
     * Reused across calls; all of icon, title, intent, style, progress, ongoing and showWhen are
     * reset each time, so no state leaks between notifications.
     */
    public final NotificationCompat.Builder builder;

    /**
     * @param context A context.
     * @param notificationChannelId The id of the notification channel to use.
     */
    public DownloadNotificationHelper(Context context, String notificationChannelId) {
        // The application context keeps the long-lived builder from holding an activity.
        builder = new NotificationCompat.Builder(context.getApplicationContext(),
                notificationChannelId);
    }

    /**
     * Returns a notification for a download that has completed.
     *
     * @param context A context.
     * @param smallIcon A small icon for the notification.
     * @param contentIntent An optional content intent to send when the notification is clicked.
     * @param message An optional message to display on the notification.
     * @return The notification.
     */
    public Notification showCompletedNotification(
            Context context,
            @DrawableRes int smallIcon,
            @Nullable PendingIntent contentIntent,
            @Nullable String message) {
        return buildNotification(
                context, smallIcon, contentIntent, message, R.string.exo_download_completed);
    }

    /**
     * Returns a notification for a download that has failed.
     *
     * @param context A context.
     * @param smallIcon A small icon for the notification.
     * @param contentIntent An optional content intent to send when the notification is clicked.
     * @param message An optional message to display on the notification.
     * @return The notification.
     */
    public Notification showFailedNotification(
            Context context,
            @DrawableRes int smallIcon,
            @Nullable PendingIntent contentIntent,
            @Nullable String message) {
        return buildNotification(
                context, smallIcon, contentIntent, message, R.string.exo_download_failed);
    }

    /**
     * Builds a finished-state notification: no progress bar, dismissible, and showing its
     * timestamp.
     */
    public final Notification buildNotification(
            Context context,
            @DrawableRes int smallIcon,
            @Nullable PendingIntent contentIntent,
            @Nullable String message,
            @StringRes int titleStringRes) {
        return buildNotificationInternal(
                context,
                smallIcon,
                contentIntent,
                message,
                titleStringRes,
                /* maxProgress= */ 0,
                /* currentProgress= */ 0,
                /* indeterminateProgress= */ false,
                /* ongoing= */ false,
                /* showWhen= */ true);
    }

    public final Notification buildNotificationInternal(
            Context context,
            @DrawableRes int smallIcon,
            @Nullable PendingIntent contentIntent,
            @Nullable String message,
            @StringRes int titleStringRes,
            int maxProgress,
            int currentProgress,
            boolean indeterminateProgress,
            boolean ongoing,
            boolean showWhen) {
        builder.setSmallIcon(smallIcon);
        // A title id of zero, as in STATE_NONE, clears the title instead of looking up a resource.
        builder.setContentTitle(titleStringRes == 0 ? null : context.getResources().getString(titleStringRes));
        builder.setContentIntent(contentIntent);
        // A null message clears any big-text style left from a previous build.
        builder.setStyle(message != null ? new NotificationCompat.BigTextStyle().bigText(message) : null);
        // A max of 0 with indeterminate false removes the progress bar.
        builder.setProgress(maxProgress, currentProgress, indeterminateProgress);
        builder.setOngoing(ongoing);
        builder.setShowWhen(showWhen);
        return builder.build();
    }

    /**
     * @deprecated Use {@link #buildDownloadsNotification(Context, int, PendingIntent, String, List,
     *     int)} instead.
     */
    @Deprecated
    public Notification showDownloadNotification(
            Context context,
            @DrawableRes int smallIcon,
            @Nullable PendingIntent contentIntent,
            @Nullable String message,
            List<Download> downloads) {
        return buildDownloadsNotification(
                context, smallIcon, contentIntent, message, downloads, 0);
    }

    /**
     * Returns a notification for the given downloads.
     *
     * @param context A context.
     * @param smallIcon A small icon for the notification.
     * @param contentIntent An optional content intent to send when the notification is clicked.
     * @param message An optional message to display on the notification.
     * @param downloads The downloads.
     * @param notMetRequirements Flags of the requirements that are not currently being met, or 0.
     * @return The notification.
     */
    public Notification buildDownloadsNotification(Context context,
                                                   @DrawableRes int smallIcon,
                                                   @Nullable PendingIntent contentIntent,
                                                   @Nullable String message, List<Download> downloads,
                                                   int notMetRequirements) {
        // Aggregates states across all downloads to choose one title and one combined progress
        // value.
        boolean haveDownloads = false;
        boolean haveRemovingDownloads = false;
        boolean haveWaitingDownloads = false;
        boolean haveStartedDownloads = false;
        int progressCount = 0;
        float progressSum = 0;

        boolean allProgressUnknown = true;
        for (int i = 0; i < downloads.size(); i++) {
            Download download = downloads.get(i);
            // States 2 and 7 count as active downloads; 0 counts as waiting and 5 as removing;
            // others are ignored.
            switch (download.state) {
                case 0:
                    haveWaitingDownloads = true;
                    break;
                case 2:
                case 7:
                    haveDownloads = true;
                    float downloadPercentage = download.getPercentDownloaded();
                    // -1 means the percentage is unknown
                    if (downloadPercentage != -1.0F) {
                        progressSum += downloadPercentage;
                        allProgressUnknown = false;
                    }
                    // Records whether any active download has received bytes, used to tell
                    // "started but unknown" from "not started".
                    haveStartedDownloads |= download.getBytesDownloaded() > 0;
                    progressCount++;
                    break;
                case 5:
                    haveRemovingDownloads = true;
                    break;
                default:
                    break;
            }
        }

        @StringRes int titleStringId;
        boolean showProgress;
        // Priority: active downloads first, then waiting downloads blocked by unmet requirements,
        // then removals, then no title.
        if (haveDownloads) {
            titleStringId = R.string.exo_download_downloading;
            showProgress = true;
        } else if (haveWaitingDownloads && notMetRequirements != 0) {
            showProgress = false;
            // Flag 2 is checked before flag 1, so when both are set the wifi message wins.
            if ((notMetRequirements & 2) != 0) {
                titleStringId = R.string.exo_download_paused_for_wifi;
            } else if ((notMetRequirements & 1) != 0) {
                titleStringId = R.string.exo_download_paused_for_network;
            } else {
                titleStringId = R.string.exo_download_paused;
            }
        } else if (haveRemovingDownloads) {
            titleStringId = R.string.exo_download_removing;
            showProgress = true;
        } else {
            titleStringId = STATE_NONE;
            showProgress = true;
        }

        int maxProgress = 0;
        int currentProgress = 0;
        boolean indeterminate = false;
        if (showProgress) {
            if (haveDownloads) {
                maxProgress = 100;
                // progressCount is at least 1 here because haveDownloads is set only alongside an
                // increment. Example: 40 and 70 percent give 55; a third unknown download gives
                // 110 / 3 = 36.
                currentProgress = (int) (progressSum / progressCount);
                // An indeterminate bar appears only if no percentage is known and bytes have
                // arrived; otherwise it shows the averaged value, 0 when nothing is known.
                indeterminate = allProgressUnknown && haveStartedDownloads;
            } else {
                // Removing and no-title states show an indeterminate bar on a 0..100 scale.
                maxProgress = 100;
                currentProgress = 0;
                indeterminate = true;
            }
        }

        // Download progress notifications are ongoing and hide the timestamp, unlike the
        // finished-state ones.
        return buildNotificationInternal(
                context,
                smallIcon,
                contentIntent,
                message,
                titleStringId,
                maxProgress,
                currentProgress,
                indeterminate,
                /* ongoing= */ true,
                /* showWhen= */ false);
    }

}
