package app.oaid

import app.lifecycle.StatisticsTracker
import recording.start.OaidStarterBase

/**
 * The app's own statistics: an "active" event at each activity resume, stored and uploaded to the
 * app server, and the log upload check; from the privacy agreement on.
 */
class StarterTwo : OaidStarterBase {
    override fun initOaid() {
        // Registered with the Application, so it follows the resumes of every activity.
        StatisticsTracker.register(getApplication())
    }
}
