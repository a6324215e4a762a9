package app.net

/** A request in flight that its owner can cancel. */
interface HttpCallback {
    val isDisposed: Boolean

    fun cancel()
}
