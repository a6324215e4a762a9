/*
 * Reports stored statistic events on one background thread that drains a blocking queue of
 * StatisticItem wrappers. flushPending and enqueue refill the queue with last week's stored events
 * when it is empty. startReporter hands the shared queue to a new ReporterThread only when none is
 * alive, and stopReporter queues a stop item rather than interrupting. All public methods
 * synchronize on the reporter, so refills and thread swaps don't interleave.
 */
package app.statistic2

import android.os.Process
import app.AppConfig
import logging.Logger
import app.statistic.EventFilter
import app.statistic.StatisticEventFactory
import com.zalnevan.statistic.data.JBStatisticDataHelper
import com.zalnevan.statistic.event.JBStatisticEvent
import com.dordenia.common.utils.NetworkUtils
import java.util.Calendar
import java.util.concurrent.LinkedBlockingQueue

class StatisticReporter {
    /**
     * Created without a capacity, so put does not block; every ReporterThread takes from this same
     * queue.
     */
    private val queue = LinkedBlockingQueue<StatisticItem>()
    /**
     * Null before startReporter and again right after stopReporter.
     */
    private var reporterThread: ReporterThread? = null

    @Synchronized
    fun flushPending() {
        // Refilling only an empty queue keeps a second call from adding the stored events again
        // while earlier copies still wait.
        if (queue.isEmpty()) {
            val cal = Calendar.getInstance()
            val events = JBStatisticDataHelper.getEventsOfLastWeek(cal)
            if (!events.isNullOrEmpty()) {
                for (event in events) {
                    queue.put(StatisticItem(event))
                }
            }
        }
    }

    @Synchronized
    fun enqueue(event: JBStatisticEvent?) {
        // With an empty queue the stored events are loaded instead of the given one.
        if (queue.isEmpty()) {
            val cal = Calendar.getInstance()
            val events = JBStatisticDataHelper.getEventsOfLastWeek(cal)
            if (!events.isNullOrEmpty()) {
                for (ev in events) {
                    queue.put(StatisticItem(ev))
                }
            }
        } else if (event != null) {
            queue.put(StatisticItem(event))
        }
    }

    @Synchronized
    fun startReporter() {
        // The check is true both for no thread and for a finished one, so a call while a thread
        // runs does nothing.
        if (reporterThread?.isAlive != true) {
            reporterThread = ReporterThread(queue)
            reporterThread?.start()
        }
    }

    @Synchronized
    fun stopReporter() {
        // The thread first handles every item queued ahead of the stop item and only then returns.
        reporterThread?.enqueueStop()
        reporterThread = null
    }

    class ReporterThread(
        private val queue: LinkedBlockingQueue<StatisticItem>
    ) : Thread() {
        fun enqueueStop() {
            try {
                val stopItem = StatisticItem(StatisticEventFactory.shutdownEvent())
                queue.put(stopItem)
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }
        }
        override fun run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            while (true) {
                try {
                    // Blocks until an item is available.
                    val item = queue.take()
                    if (item.isStopSignal()) {
                        return
                    }
                    if (!item.isSent()) {
                        item.report()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    class StatisticItem(private val event: JBStatisticEvent) {
        private var sent: Boolean = false

        /**
         * A stop item is recognized only by its event type being -1.
         */
        fun isStopSignal(): Boolean = event.type == -1
        fun isSent(): Boolean = sent
        fun markSent() { sent = true }

        /**
         * Each check returns early, in order: no network, no stored event under this _id, or
         * rejected by EventFilter. Only an event passing all three is deleted from the store.
         */
        fun report() {
            if (!NetworkUtils.isConnected(AppConfig.appContext)) {
                return
            }
            if (!JBStatisticDataHelper.hasEvent(event._id)) {
                return
            }
            if (!EventFilter.accept(event)) {
                return
            }
            JBStatisticDataHelper.deleteEvent(event)
        }
    }
}
