package com.zalnevan.recording

import appserver.StubServer
import com.zalnevan.recording.StartSteps.clickIn
import com.zalnevan.recording.StartSteps.describe
import com.zalnevan.recording.StartSteps.launch
import com.zalnevan.recording.StartSteps.next
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start command (README): runs the program under Robolectric from the manifest with the app
 * server stand-in, follows the start chain (agree, skip the guide) and prints each screen it shows
 * and its visible texts. Run with: mvn -B -o test -Dtest=StartRun
 */
@RunWith(RobolectricTestRunner::class)
class StartRun {

    @Test
    fun run() {
        StartSteps.freshInstall()
        println("App server: " + StubServer.start(StubServer.DEFAULT_PORT))
        try {
            println("Application: " + RuntimeEnvironment.getApplication().javaClass.name)
            val splash = launch()
            // One screen dump after each step: launch, agree, and the page reached after the
            // guide.
            print(describe(splash))
            splash.clickIn("protocol_first", R.id.protocol_dialog_confirm_view)
            print(describe(splash))
            splash.clickIn("NoviceGuideFragment", R.id.novice_guide_skip_view)
            // Prints nothing when the splash started no activity.
            next(splash)?.let { print(describe(it)) }
        } finally {
            // Stopped even when a step throws, so the port is free for the next run.
            StubServer.stop()
        }
    }
}
