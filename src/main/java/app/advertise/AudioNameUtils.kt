package app.advertise

import app.statistic.StatisticEventFactory
import app.statistic2.StatisticDispatcher
import recording.start.OaidStarterBase

/**
 * Ad statistics: each request, load result, exposure and click of an ad position (with the
 * provider's key) becomes an event of the app's own statistics, stored and uploaded. In
 * RecordStartManager's list it has nothing of its own to start.
 */
class AudioNameUtils : OaidStarterBase {

    companion object {
        /**
         * The provider is stored under the same "key" parameter as the other events.
         */
        fun recordRequest(position: String, provider: String?) = save("ad_request", position, provider)

        fun recordSuccess(position: String, key: String?) = save("ad_load", position, key)

        fun recordFailure(position: String, key: String?) = save("ad_fail", position, key)

        fun recordExpose(position: String, key: String?) = save("ad_expose", position, key)

        /** A click on the ad. */
        fun record(position: String, key: String?) = save("ad_click", position, key)

        private fun save(name: String, position: String, key: String?) {
            // A null key is sent as an empty string.
            val params = mapOf("position" to position, "key" to key.orEmpty())
            // Every event is stamped with the current time.
            StatisticDispatcher.dispatch(StatisticEventFactory.customEvent(name, System.currentTimeMillis(), params))
        }
    }
}
