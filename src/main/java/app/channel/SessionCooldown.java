package app.channel;

import org.jetbrains.annotations.NotNull;

/**
 * Session waiting state manager
 * Tracks a 30 minute waiting period and an enabled flag
 */
public final class SessionCooldown {

    /**
     * 30 minutes in milliseconds
     */
    public static final long thirtyMinutesMillis = 1800000L;

    /**
     * Whether waiting state is enabled
     */
    public static boolean enabled;

    @NotNull
    public static final SessionCooldown instance = new SessionCooldown();

    /**
     * Last reset timestamp
     */
    public static long lastResetTime = System.currentTimeMillis();

    /**
     * Get remaining waiting time
     * @return Remaining milliseconds; once the period has passed, restarts it and returns thirtyMinutesMillis
     */
    public static long getRemainingMillis() {
        long elapsedTime = System.currentTimeMillis() - lastResetTime;
        long remainingTime = thirtyMinutesMillis - elapsedTime;
        
        // After expiry a new cycle starts at the next call, so the time spent idle past expiry is
        // not carried over.
        if (remainingTime <= 0L) {
            lastResetTime = System.currentTimeMillis();
            return thirtyMinutesMillis;
        }
        return remainingTime;
    }

    /**
     * Get enabled state
     * @return Whether waiting state is enabled
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Set enabled state
     * @param value Whether to enable
     */
    public static void setEnabled(boolean value) {
        enabled = value;
    }

}
