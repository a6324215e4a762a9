package startup

import app.storage.SPManager

/**
 * Launch state the splash reads: how new the user is and whether the first-run guide was shown.
 */
object StartupManager {
    /**
     * Stored preference keys: renaming one loses the stamp, and every user counts as new again.
     */
    private const val FIRST_START_TIME_KEY = "just_new_user_set_time_key"
    /**
     * Renaming this key shows the guide again to users who already saw it.
     */
    private const val NOVICE_GUIDE_SHOWN_KEY = "sp_has_show_new_guide"

    /** A user counts as new for one day after the first start. */
    private const val NEW_USER_MILLIS = 24 * 3600 * 1000L

    /** Called by the splash on every launch; the first one stamps the first start time. */
    fun initialize() {
        // Only the first launch writes the stamp; later launches never move it.
        if (!SPManager.contains(FIRST_START_TIME_KEY)) {
            SPManager.putLong(FIRST_START_TIME_KEY, System.currentTimeMillis())
        }
    }

    fun isNewUser(): Boolean {
        val now = System.currentTimeMillis()
        // A missing stamp reads as now, so elapsed is 0 and the user counts as new. The limit is
        // 86,400,000 ms. A clock set back gives a negative difference, which also counts as new.
        return now - SPManager.getLong(FIRST_START_TIME_KEY, now) < NEW_USER_MILLIS
    }

    /**
     * Defaults to false, so the guide shows on every launch until markNoviceGuideShown runs.
     */
    fun shouldShowNoviceGuide(): Boolean = !SPManager.getBoolean(NOVICE_GUIDE_SHOWN_KEY, false)

    fun markNoviceGuideShown() {
        SPManager.putBoolean(NOVICE_GUIDE_SHOWN_KEY, true)
    }
}
