package app.channel;

import org.jetbrains.annotations.NotNull;

import app.recording.utils.DateManager;
import app.storage.SPManager;

import com.zalnevan.recording.config.RemoteConfig;

/**
 * Invite dialog timing control utility
 * Controls invite dialog display frequency using SPManager
 */
public final class InviteTimer {

    @NotNull
    public static final String inviteTimeKey = "sp_last_show_invite_time";

    @NotNull
    public static final InviteTimer instance = new InviteTimer();

    /**
     * Check if invite dialog should be shown
     * Strategy:
     * - Check remote config to see if invite dialog is enabled
     * - Only show once per day
     * 
     * @return true if should show invite dialog, false otherwise
     */
    public final boolean shouldShowInvite() {
        // The remote switch is checked first, so turning it off stops the prompt even when a day
        // has passed.
        if (!RemoteConfig.instance.isInviteDialogEnabled()) {
            return false;
        }

        // A missing record reads as 0 (the epoch), which is never today, so the first check shows
        // the prompt.
        long lastShowTime = SPManager.Companion.getLong(inviteTimeKey, 0L);
        long currentTime = System.currentTimeMillis();
        DateManager dateManager = DateManager.instance;

        // Check if last show time is not on the same day as current time
        return !dateManager.isSameDayOfMillis(lastShowTime, currentTime);
    }

    /**
     * Record that invite dialog has been shown
     * This updates the last show time to current time
     */
    public final void recordInviteShown() {
        // Call this only after the dialog is really shown; shouldShowInvite does not record
        // anything.
        SPManager.Companion.putLong(inviteTimeKey, System.currentTimeMillis());
    }

}
