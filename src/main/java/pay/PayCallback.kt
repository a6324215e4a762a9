package pay

/** The outcome of one payment, on the main thread. Unknown: paid as far as the pay app says, not (yet) as the server says. */
interface PayCallback {
    /**
     * onPending and onPayUnknown are optional; the other three must be implemented.
     */
    fun onPending() {}
    fun onPaySuccess()
    fun onPayCancel()
    fun onPayFailed(code: Int, message: String?)
    fun onPayUnknown() {}
}
