/*
 * Translates a text in sequential pieces. startTranslate splits the text into chunks of at most
 * MAX_LENGTH characters, and each chunk is sent to RecordingApi.translateText. The next request
 * starts only from the previous request's callback. Successful results are appended to one shared
 * builder, while failures are logged and skipped. After the last chunk, the callback reports true
 * with the joined text, or false if nothing was collected.
 */
package app.translate

import analytics.AnalyticsEvent
import app.trail.RecordUsageManager
import com.zalnevan.recording.module.basetool.objects.RecordLanguageData
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.remoted.objects.RecordBaiTransResult
import logging.Logger
import recording.api.RecordingApi
import recording.api.ResultCallback

class TextTranslateExecutor(
    private val text: String,
    private val from: RecordLanguageData,
    private val to: RecordLanguageData
) {

    interface TranslateCallback {
        fun onComplete(result: Boolean, text: String? = null)
    }

    private var callback: TranslateCallback? = null

    fun setCallback(callback: TranslateCallback?) {
        this.callback = callback
    }

    fun startTranslate() {
        // The text is split only on the first call; later calls reuse the same chunks and restart
        // from index 0. Any exception while splitting is swallowed, keeping whatever chunks were
        // already added.
        if (chunks.isEmpty()) {
            runCatching {
                splitText()
            }
        }
        this.translateIndex = 0
        translateNext()
    }

    private val MAX_LENGTH = 5000

    private val builder = StringBuilder()

    /**
     * Returns null when the start is past the end and clamps the end to the length. For a length
     * of 12000, the range (10000, 15000) yields substring(10000, 12000).
     */
    private fun substringSafe(source: String, startIndex: Int, endIndex: Int): String? {
        return when {
            startIndex > source.length -> null
            endIndex > source.length -> source.substring(startIndex, source.length )
            else -> source.substring(startIndex, endIndex)
        }
    }

    private val chunks = mutableListOf<String>()
    private var translateIndex = 0

    // 按句号/换行拆分，并拼成不超过 MAX_LENGTH 的分段
    private fun splitText() {
        if (text.length <= MAX_LENGTH) {
            chunks.add(text)
            return
        }
        // The separators are dropped by the split, and pieces are rejoined with ".", so "。" and
        // newlines become "." in multi-chunk text.
        val split = this.text.split(Regex("([.。\\n])"))
        val current = StringBuilder()

        // Trims each piece; empty pieces stay in the sequence.
        split.mapNotNull {
            return@mapNotNull it.trim()
        }.forEach { item ->
            if (current.length + item.length < MAX_LENGTH) {
                if (current.isNotEmpty()) {
                    current.append(".")
                }
                current.append(item)
                return@forEach
            }
            // The full group is flushed before a new group starts with this item.
            if (current.isNotEmpty()) {
                chunks.add(current.toString())
            }
            current.clear()
            if (item.length < MAX_LENGTH) {
                current.append(item)
                return@forEach
            }
            // Ceiling division: a 12001-character item gives count 3, producing pieces of 5000,
            // 5000 and 2001. These are added directly, bypassing current.
            var count = item.length / MAX_LENGTH
            if (item.length % MAX_LENGTH != 0) count++
            for (neo in 0 until count) {
                val child = substringSafe(item, neo * MAX_LENGTH, (neo + 1) * MAX_LENGTH)
                if (child.isNullOrEmpty()) continue
                chunks.add(child)
                continue
            }
        }
        if (current.isNotEmpty()) {
            chunks.add(current.toString())
        }
    }

    private fun translateNext() {
        // Post-increment leaves translateIndex pointing at the following chunk. An empty chunk
        // ends the run just as running past the end does, so empty input finishes at once with
        // false.
        val chunk = chunks.getOrNull(this.translateIndex ++)
        if (chunk.isNullOrEmpty()) {
            Logger.e("RecordTextTranslateExecutor", "translate complete")
            finish()
            return
        }
        Logger.e("RecordTextTranslateExecutor", "translate next==>${this.translateIndex - 1}")
        translateChunk(chunk)
    }

    /**
     * Reports false with no text when no chunk produced a result.
     */
    private fun finish() {
        if (builder.isEmpty()) {
            callback?.onComplete(false)
        } else {
            callback?.onComplete(true, builder.toString())
        }
    }

    private fun translateChunk(chunk: String) {
        RecordingApi.translateText(chunk, from.code, to.code, object : ResultCallback<RecordBaiTransResult> {
            override fun onSuccess(result: RecordBaiTransResult) {
                // Usage is reported once per successful chunk, with that chunk's length.
                RecordUsageManager.uploadUsage(AnalyticsEvent(RecordFuncType.TEXT_TRANSLATE).apply {
                    setTextLength(chunk.length)
                })
                // Results are appended with no separator; a null result adds nothing, but the run
                // still moves on.
                result.resultText?.let {
                    builder.append(it)
                }
                translateNext()
            }

            // A failed chunk contributes nothing, and the remaining chunks are still sent.
            override fun onFailure(code: Int, msg: String?) {
                Logger.e("RecordTextTranslateExecutor", "translate failure: $code, $msg")
                translateNext()
            }
        })
    }
}
