package ext

/**
 * Negative or too-large indexes give null; getOrNull never throws on the index.
 */
object CyclicListUtils {

    /** The item at index, or null when the list is null or the index is out of its range. */
    @JvmStatic
    fun <T> safeGet(list: List<T>?, index: Int): T? = list?.getOrNull(index)
}
