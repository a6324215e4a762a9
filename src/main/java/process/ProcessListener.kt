package process

/**
 * The app process coming to the foreground or going to the background (RecordProcessManager).
 */
interface ProcessListener {
    /**
     * Both callbacks are optional; implement only the transition needed.
     */
    fun onProcessResume() {}

    fun onProcessPause() {}
}
