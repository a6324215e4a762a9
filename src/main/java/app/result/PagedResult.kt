package app.result

class PagedResult<T : Any?> {
    var total: Int = 0

    var tags: List<String>? = null

    var items: List<T>? = null

    /**
     * Starts at STATUS_NONE until a load sets one of the other states.
     */
    var status: Int = STATUS_NONE

    var message: String? = null

    companion object {
        const val STATUS_NONE: Int = 0

        const val STATUS_LOADING: Int = 1

        const val STATUS_SUCCESS: Int = 2

        const val STATUS_FAILED: Int = 3

        const val STATUS_EMPTY: Int = 4

        /** The import tips (how to share files in from chat apps) belong to the "all" source, id 0. */
        fun supportsTips(sourceId: Int): Boolean = sourceId == STATUS_NONE

        /**
         * STATUS_NONE counts as invalid, so this returns true only for the four set states, 1 to
         * 4.
         */
        fun Int.isValidStatus(): Boolean {
            return when(this) {
                STATUS_LOADING -> true
                STATUS_SUCCESS -> true
                STATUS_FAILED -> true
                STATUS_EMPTY -> true
                else -> false
            }
        }
    }
}
