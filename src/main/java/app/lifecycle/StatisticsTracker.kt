/*
 * Reports an active event each time any activity resumes. register hooks the tracker into the
 * application's lifecycle callbacks, deletes stored statistic records older than seven days and
 * initializes the dispatcher. After that, each resume posts a report to the main thread and asks
 * the log uploader to run if needed. Resumes are seen only after register has run.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import app.statistic.StatisticEventFactory
import app.statistic2.StatisticDispatcher
import com.zalnevan.statistic.data.JBStatisticDataHelper
import datetime.CalendarUtils
import log.upload.LogUploadManager
import java.util.Calendar

object StatisticsTracker : ActivityLifecycleAdapter() {

    /**
     * Built on first use and bound to the main looper, so reportEvent always runs on the main
     * thread.
     */
    private val handlerLazy by lazy { createHandler() }

    private val reportTask = Runnable { reportEvent() }

    private fun reportEvent() {
        val statisticEvent = StatisticEventFactory.activeEvent(System.currentTimeMillis())
        StatisticDispatcher.dispatch(statisticEvent)
        StatisticDispatcher.reportEvents()
    }

    private fun createHandler(): Handler {
        return Handler(Looper.getMainLooper()) //main
    }

    private fun clearOldRecords() {
        val calendar = CalendarUtils.fromMillis(System.currentTimeMillis())
        // Example: at noon on the 10th, the cutoff becomes noon on the 3rd, and older records are
        // deleted.
        calendar.add(Calendar.DAY_OF_MONTH, -7)
        JBStatisticDataHelper.deleteBefore(calendar)
    }

    fun getHandler(): Handler {
        return handlerLazy
    }

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)

        clearOldRecords()
        StatisticDispatcher.initialize()
    }

    override fun onActivityResumed(activity: Activity) {
        getHandler().post(reportTask)
        LogUploadManager.uploadIfNeeded()
    }
}
