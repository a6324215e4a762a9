package app.transcribe

/**
 * Receives what a voice-translation recogniser hears: the sentence so far, each finished
 * sentence, and state codes (1 = started) or errors.
 */
interface AudioTextViewModel {

    fun onPartialResult(text: String?)

    fun onFinalResult(text: String?)

    /**
     * Carries state codes as well as errors; 1 means started.
     */
    fun onError(code: Int)
}
