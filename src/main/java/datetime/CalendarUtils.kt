package datetime

import java.util.Calendar

/**
 * Calendar.getInstance makes a new instance on each call, so callers may change it.
 */
object CalendarUtils {

    /** A calendar in the default time zone set to the given time. */
    @JvmStatic
    fun fromMillis(millis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = millis }
}
