/*
 * Tells whether two epoch-millisecond instants fall on the same calendar day in the device's
 * default time zone.
 */
package app.recording.utils

import java.util.Calendar

/** Date comparisons in the device's time zone. */
object DateManager {
    @JvmField
    val instance: DateManager = this

    fun isSameDayOfMillis(first: Long, second: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        // The year must match as well, so day 40 of two different years gives false.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }
}
