package adstats

import app.storage.SPManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * How often each ad scene was shown today; a scene shows at most MAX_SHOWS_PER_DAY times a day.
 */
object AdShowStats {
    @JvmField
    val instance: AdShowStats = this

    private const val MAX_SHOWS_PER_DAY = 3

    fun isRewardEnabled(): Boolean = true

    /**
     * Counts 0, 1 and 2 may show; the fourth show of a day is refused.
     */
    fun canShow(key: String): Boolean = SPManager.getInt(countKey(key)) < MAX_SHOWS_PER_DAY

    fun recordShow(key: String) {
        SPManager.putInt(countKey(key), SPManager.getInt(countKey(key)) + 1)
    }

    /**
     * One counter per scene and local day; a new day reads a new key, so yesterday's count never
     * carries over.
     */
    private fun countKey(key: String): String =
        "sp_ad_show_count_${key}_" + SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
