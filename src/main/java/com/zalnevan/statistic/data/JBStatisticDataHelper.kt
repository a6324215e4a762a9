/*
 * Wraps the event DAO from JBStatisticDatabase so callers can store, query and delete statistic
 * events without handling errors. Every DAO call runs inside runCatching, so a failure becomes a
 * silent no-op, a null list or false, and null or empty input skips the DAO entirely.
 */
package com.zalnevan.statistic.data

import com.zalnevan.statistic.event.JBStatisticEvent
import dao.EventDao
import datetime.CalendarUtils
import java.util.Calendar

object JBStatisticDataHelper {

    /**
     * Looked up from the database on every access rather than cached.
     */
    val dao: EventDao
        get() = JBStatisticDatabase.getDatabase().eventDao

    fun saveEvent(event: JBStatisticEvent?) {
        if (event != null) {
            runCatching {
                dao.insert(event)
            }
        }
    }


    fun saveEvents(events: List<JBStatisticEvent>?) {
        if (!events.isNullOrEmpty()) {
            runCatching {
                dao.insert(events)
            }
        }
    }


    /**
     * The window ends one day after the given time and starts seven days before that end, so it
     * reaches six days back and one day ahead; e.g. the 10th at 14:00 gives the 4th 14:00 to the
     * 11th 14:00. Returns null when the query throws.
     */
    fun getEventsOfLastWeek(calendar: Calendar): List<JBStatisticEvent>? {
        val cal = CalendarUtils.fromMillis(calendar.timeInMillis)
        cal.add(Calendar.DATE, 1)
        val endTimeMillis = cal.timeInMillis
        cal.add(Calendar.DATE, -7)
        val startTimeMillis = cal.timeInMillis
        return runCatching {
            dao.queryBetween(startTimeMillis, endTimeMillis)
        }.getOrNull()
    }

    fun deleteBefore(calendar: Calendar) {
        runCatching {
            dao.deleteBefore(calendar.timeInMillis)
        }
    }

    fun deleteEvent(event: JBStatisticEvent?) {
        if (event != null) {
            runCatching {
                dao.delete(event)
            }
        }
    }

    fun deleteEventById(eventId: String?) {
        if (eventId != null) {
            runCatching {
                dao.delete(eventId)
            }
        }
    }

    /**
     * False for a null or empty id and when the lookup throws; true only when findById returns a
     * row.
     */
    fun hasEvent(eventId: String?): Boolean {
        return !eventId.isNullOrEmpty() && (runCatching {
            dao.findById(eventId!!) != null
        }.getOrNull() ?: false)
    }
}
