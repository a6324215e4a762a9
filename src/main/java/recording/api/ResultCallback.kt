package recording.api

/**
 * The outcome of one [RecordingApi] call, delivered on the main thread: the parsed answer, or the
 * server's (or HTTP) error code and message.
 */
interface ResultCallback<T> {

    /**
     * Runs on the main thread, so UI work is fine here. The message may be null.
     */
    fun onSuccess(data: T)

    fun onFailure(code: Int, message: String?)
}
