/*
 * Singleton lifecycle callback that queues one shared Runnable on the main thread whenever any
 * activity resumes.
 */
package com.zalnevan.statistic.init

import android.app.Activity
import android.os.Handler
import android.os.Looper
import lib.common.app.lifecycle.ActivityCallbacksAdapter
import lib.common.app.lifecycle.StatRunnables

object JBStatisticInit : ActivityCallbacksAdapter() {

    private val statHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val statRunnable: Runnable = StatRunnables.task

    override fun onActivityResumed(activity: Activity) {
        // The task runs after this callback returns, and each resume queues another run.
        statHandler.post(statRunnable)
    }

}
