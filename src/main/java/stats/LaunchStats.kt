package stats

import app.track.StatReporter

/**
 * Launch events: the first launch after install.
 */
object LaunchStats {
    fun recordFirstLaunch() {
        // This name is what gets reported; changing it changes the event, not just a label.
        StatReporter.logEvent("first_launch")
    }
}
