package app.playback

/**
 * List lookups that answer null instead of throwing.
 */
object ListUtils {

    /** The item at index, or null for a null list or an index outside it. */
    fun <T> safeGet(index: Int, list: List<T>?): T? = list?.getOrNull(index)
}
