package welmevex

/**
 * Receives what the simultaneous-interpretation recogniser hears: the sentence so far, each
 * finished sentence, and its state (1 idle, 2 recording, 3 paused, 4 released).
 */
interface RecordCallback {

    /**
     * Null or growing text for the sentence in progress.
     */
    fun onPartialResult(partialText: String?)

    fun onSentenceEnd(sentence: String?)

    /**
     * These codes differ from the local recorder's: 4 means released here, not finished.
     */
    fun onStateChanged(newState: Int)
}
