/*
 * Advances Robolectric's main looper in steps and polls a condition between them, for screen tests
 * that wait on work done on other threads. waitFor fails with "timed out" once wall-clock time
 * passes the limit; waitForDialog and nextStarted build on it.
 */
package com.zalnevan.recording

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Waiting on the main looper, shared by the screen tests. */
object UiWait {

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))   // past the 500 ms click debounce
    }

    fun waitFor(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            // Checked after the condition, so a condition met on the last round still passes; the
            // limit is real time, not looper time.
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    fun waitForDialog(find: () -> Fragment?): DialogFragment {
        var dialog: DialogFragment? = null
        waitFor { dialog = find() as DialogFragment?; dialog?.view != null }
        return dialog!!
    }

    /** The next activity the app started. */
    fun nextStarted(): Intent {
        var intent: Intent? = null
        waitFor { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
        return intent!!
    }
}
