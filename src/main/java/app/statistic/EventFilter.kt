package app.statistic

import app.net.ServiceFactory
import com.zalnevan.statistic.event.JBStatisticEvent
import io.reactivex.Observable
import org.json.JSONObject
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Hands one stored statistics event to the app server; true once the server has taken it. Called
 * on the reporter thread, so it waits for the answer.
 */
object EventFilter {

    interface StatApi {
        @FormUrlEncoded
        @POST("/api/stat/event")
        fun report(@FieldMap params: Map<String, String>): Observable<JSONObject>
    }

    /**
     * Any failure gives false, so the event stays stored. blockingFirst throws on a network or
     * server error and on an empty answer.
     */
    fun accept(event: JBStatisticEvent): Boolean = runCatching {
        val params = mapOf(
            "event_id" to event._id,
            "type" to event.type.toString(),
            "time" to event.time.toString(),
            "name" to event.name.orEmpty(),
            "params" to event.params.orEmpty(),
        )
        ServiceFactory.createService(StatApi::class.java).report(params).blockingFirst()
        true
    }.getOrDefault(false)
}
