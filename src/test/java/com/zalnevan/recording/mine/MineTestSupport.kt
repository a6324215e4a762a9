package com.zalnevan.recording.mine

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until cond holds; the app's HTTP calls answer on io threads and post back. */
fun idleUntil(timeoutMs: Long = 10_000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
