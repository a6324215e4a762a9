package recording.locality

/** State changes of the local recorder (1 ready, 2 recording, 3 paused, 4 finished), on the main thread. */
interface RecordingStateListener {
    /**
     * The state is the raw code listed above, 1 through 4, not a named constant.
     */
    fun onStateChanged(state: Int)
}
