/*
 * Singleton that sits between screens and RecordAudioTranslateService. Start, stop and cancel send
 * intents with action_type 1, 2 or 3, and starting also arms a 10-second auto-stop on the main
 * looper. startTranscribe creates or replaces the RecordAudioTranslateTranscriber for a scene and
 * makes this object its result listener. Partial and final results then update two text buffers,
 * rearm the auto-stop while recording, and are posted to the registered AudioTextViewModel
 * listeners. reset releases the transcriber and empties the buffers, without touching the service
 * or the timer.
 */
package app.transcribe

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.AppConfig
import com.google.gson.Gson
import com.zalnevan.recording.module.audiofuc.atrans.service.RecordAudioTranslateService
import com.zalnevan.recording.module.recorder.realt.objects.RecordRealTimeAsrResult
import com.dordenia.common.utils.ServiceUtils
import json.GsonProvider

object RecordAudioTranslateHelper : AudioTextViewModel {

    /**
     * Null until startTranscribe; the state getters then fall back to 0, and isRecording falls
     * back to false.
     */
    private var transcriber: RecordAudioTranslateTranscriber? = null

    /**
     * addListener ignores null and duplicate listeners, and notifications reach them only through
     * posts to the main handler.
     */
    private val listeners: ArrayList<AudioTextViewModel> = ArrayList()
    private val gson: Gson = GsonProvider.getGson()
    /**
     * finalText accumulates every final result, while partialText holds only the latest partial
     * and is cleared when a final arrives. Example: final "ab" followed by partial "c" gives
     * getFullText "abc".
     */
    private val finalText = StringBuilder()
    private val partialText = StringBuilder()

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending post.
     */
    private val autoStopTask = Runnable {
        autoStopService()
    }

    /**
     * Stops only while the transcriber reports its dialog as started; otherwise the timer firing
     * does nothing.
     */
    fun autoStopService() {
        if (isRecording()) {
            stopService(AppConfig.instance.getAppContext())
        }
    }

    /**
     * Both cancel and stop disarm the timer after sending their intent, so a later timeout cannot
     * send a second stop.
     */
    fun cancelService(context: Context?) {
        val intent = Intent(context, RecordAudioTranslateService::class.java).apply {
            putExtra("action_type", 3)
        }
        ServiceUtils.start(context, intent)
        cancelAutoStop()
    }

    fun stopService(context: Context?) {
        val intent = Intent(context, RecordAudioTranslateService::class.java).apply {
            putExtra("action_type", 2)
        }
        ServiceUtils.start(context, intent)
        cancelAutoStop()
    }

    fun getSceneKey(): String? {
        return transcriber?.getSceneKey()
    }

    fun getState(): Int {
        return transcriber?.getState() ?: 0
    }

    fun getFlag(): Int {
        return transcriber?.getFlag() ?: 0
    }

    fun getElapsedMillis(): Long {
        return transcriber?.getElapsedMillis() ?: 0L
    }

    fun getFullText(): String {
        return finalText.toString() + partialText.toString()
    }

    private fun notifyPartial(text: String) {
        listeners.forEach {
            it.onPartialResult(text)
        }
    }

    private fun notifyFinal(text: String) {
        listeners.forEach {
            it.onFinalResult(text)
        }
    }

    private fun notifyError(code: Int) {
        listeners.forEach {
            it.onError(code)
        }
    }

    /**
     * Returns null for null or empty input, JSON that fails to parse, or a missing payload;
     * otherwise it returns payload.result.
     */
    fun parseResultText(text: String?): String? {
        if (text.isNullOrEmpty()) {
            return null
        }
        val result = runCatching {
            gson.fromJson(text, RecordRealTimeAsrResult::class.java)
        }.getOrNull() ?: return null
        return result.payload?.result
    }

    fun getTranscriber(): RecordAudioTranslateTranscriber? {
        return transcriber
    }

    fun startService(context: Context?, sceneKey: String?, flag: Int) {
        val intent = Intent(context, RecordAudioTranslateService::class.java).apply {
            putExtra("action_type", 1)
            putExtra("scene_key", sceneKey)
            putExtra("flag_key", flag)
        }
        ServiceUtils.start(context, intent)
        scheduleAutoStop()
    }

    /**
     * When the scene differs, the old transcriber's elapsed time carries into the new one, for
     * example 5000 ms stays 5000 ms. A same-scene call keeps the existing transcriber and ignores
     * the flag argument.
     */
    fun startTranscribe(sceneKey: String?, flag: Int) {
        var elapsedMillis = 0L
        if (transcriber != null && !transcriber!!.isSameScene(sceneKey)) {
            elapsedMillis = transcriber?.getElapsedMillis() ?: 0L

            transcriber?.release()
            transcriber?.setResultListener(null)
            transcriber = null
        }

        if (transcriber == null) {
            transcriber = RecordAudioTranslateTranscriber(
                sceneKey,
                flag,
            ).apply {
                setResultListener(this@RecordAudioTranslateHelper)
                setElapsedMillis(elapsedMillis)
            }
        }

        // Both buffers are cleared on every start, including a restart in the same scene.
        finalText.clear()
        partialText.clear()

        onError(1)
    }

    // stops the service after 10 seconds without new recognition results
    fun scheduleAutoStop() {
        mainHandler.removeCallbacks(autoStopTask)
        mainHandler.postDelayed(autoStopTask, 10000L)
    }

    fun cancelAutoStop() {
        mainHandler.removeCallbacks(autoStopTask)
    }


    fun isRecording(): Boolean {
        return transcriber?.isDialogStarted() ?: false
    }

    fun addListener(listener: AudioTextViewModel?) {
        if (listener == null) {
            return
        }
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    fun removeListener(listener: AudioTextViewModel?) {
        if (listener == null) {
            return
        }
        listeners.remove(listener)
    }

    override fun onPartialResult(text: String?) {
        if (isRecording()) {
            scheduleAutoStop()
        }

        // Null or empty text still rearms the timer while recording, but changes no buffer and
        // notifies no one.
        if (!text.isNullOrEmpty()) {
            partialText.clear()
            partialText.append(text)

            // Posting through the main looper means listeners run on the main thread, whatever
            // thread delivered the result.
            mainHandler.post {
                notifyPartial(text)
            }
        }
    }

    override fun onFinalResult(text: String?) {
        if (isRecording()) {
            scheduleAutoStop()
        }

        if (!text.isNullOrEmpty()) {
            // The final text is committed and the pending partial is dropped, so getFullText does
            // not show it twice.
            finalText.append(text)
            partialText.clear()

            mainHandler.post {
                notifyFinal(text)
            }
        }
    }

    override fun onError(code: Int) {
        mainHandler.post {
            notifyError(code)
        }
    }

    fun reset() {
        transcriber?.release()
        transcriber?.setResultListener(null)
        transcriber = null

        finalText.clear()
        partialText.clear()
    }
}
