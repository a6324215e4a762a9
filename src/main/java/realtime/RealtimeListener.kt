package realtime

/**
 * What the live transcription hands on: RealtimeTranscriber to RecordingRealTimeHelper, and the
 * helper (on the main thread) to the screen. States: 1 ready, 2 recording, 3 paused, 4 closed.
 */
interface RealtimeListener {
    /**
     * The first three callbacks are required; onRecordingStopped is optional.
     */
    fun onStateChanged(state: Int)
    fun onPartialText(partialText: String?)
    fun onSentenceText(resultText: String?)
    /** The trial time of a non-VIP recording ran out. */
    fun onRecordingStopped() {}
}
