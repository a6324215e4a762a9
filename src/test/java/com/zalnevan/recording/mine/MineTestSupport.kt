package com.zalnevan.recording.mine

import android.content.Intent
import android.os.Looper
import android.view.View
import com.zalnevan.recording.R
import com.zalnevan.recording.home.RecordTabPageActivity
import com.zalnevan.recording.home.tablet.HomeTabTypes
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until cond holds; the app's HTTP calls answer on io threads and post back. */
fun idleUntil(timeoutMs: Long = 10_000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idling first runs work already posted before each check. The sleep gives io threads time
        // to post more.
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        // Fails with IllegalStateException after timeoutMs (10 s by default), so a condition that
        // never holds fails instead of hanging.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Home opened on its MINE tab, as EXTRA_CHANGE_TO_TAB asks; what the start queued is dropped. */
fun openMineTab(): RecordTabPageActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), RecordTabPageActivity::class.java)
        .putExtra(RecordTabPageActivity.EXTRA_CHANGE_TO_TAB, HomeTabTypes.TAB_TYPE_MINE.name)
    val activity = Robolectric.buildActivity(RecordTabPageActivity::class.java, intent).setup().get()
    idleUntil { activity.findViewById<View>(R.id.mine_feedback_container) != null }
    // nextStartedActivity pops one intent per call. Emptying the queue leaves callers seeing only
    // what their own clicks start.
    while (shadowOf(activity).nextStartedActivity != null) { /* drop what the start queued */ }
    return activity
}
