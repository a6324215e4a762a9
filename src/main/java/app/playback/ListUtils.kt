package app.playback

import ext.CyclicListUtils

/**
 * List lookups that answer null instead of throwing.
 */
object ListUtils {

    /** The item at index, or null for a null list or an index outside it. */
    fun <T> safeGet(index: Int, list: List<T>?): T? = CyclicListUtils.safeGet(list, index)
}
