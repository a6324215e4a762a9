package app.statistic2

import com.zalnevan.statistic.data.JBStatisticDataHelper
import com.zalnevan.statistic.event.JBStatisticEvent

/**
 * Entry of the app's own statistics: each event is stored first, then queued for the reporter
 * thread, which uploads it and drops it from the store once the server took it.
 */
object StatisticDispatcher {
    private val reporter = StatisticReporter()

    fun initialize() {
        reporter.startReporter()
    }

    fun dispatch(event: JBStatisticEvent) {
        // Saved before it is queued, so an event whose upload fails or never runs stays in the
        // store for reportEvents.
        JBStatisticDataHelper.saveEvent(event)
        reporter.enqueue(event)
    }

    /** Queues what the store still holds from the last week (events a failed upload left). */
    fun reportEvents() {
        reporter.flushPending()
    }
}
