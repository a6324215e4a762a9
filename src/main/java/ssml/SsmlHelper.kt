/*
 * Turns editor text into SSML `<speak>` chunks of bounded length for speech output, and holds one
 * pending text string. toSsmlChunks walks the RecordTextToAudioSpan spans in start order, escapes
 * the plain text between them, and keeps each span's SSML whole. It splits the plain text after
 * punctuation so that each chunk stays near 300 characters. Text with no spans goes through
 * splitText instead, which returns unwrapped, unescaped pieces. setPendingText and takePendingText
 * share one process-wide field that a take consumes.
 */
package ssml

import android.text.Editable
import app.AppConfig
import com.zalnevan.recording.module.audiofuc.texttoa.widget.spanner.RecordTextToAudioSpan
import logging.Logger

object SsmlHelper {
    private var pendingText: String? = null
    private const val maxTextLength: Int = 50000
    private const val defaultChunkSize: Int = 300

    /**
     * 将文本中的 xml 特殊字符转义
     */
    fun escapeXml(text: String?): String? {
        // `&` is replaced first; otherwise the `&` in entities added later would be escaped again,
        // turning `<` into `&amp;lt;` instead of `&lt;`.
        if (text.isNullOrEmpty()) return text
        return text
            .replace("&", "&amp;")
            .replace("\"", "&quot;")
            .replace("'", "&apos;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
    }

    /**
     * 将 Editable 转换为 ssml 分段文本列表
     */
    fun toSsmlChunks(editable: Editable?): List<String>? {
        // Null or empty input yields null, not an empty list.
        if (editable.isNullOrEmpty()) return null
        val result = mutableListOf<String>()
        val spans = editable.getSpans(0, editable.length, RecordTextToAudioSpan::class.java)

        // With no spans, the plain splitText pieces are returned without `<speak>` wrapping or XML
        // escaping.
        if (spans.isNullOrEmpty()) {
            // 无 span，直接按分割符分段
            val chunks = splitText(editable.toString())
            if (chunks != null) result.addAll(chunks)
            return result
        }

        // 按 span 的起始位置排序
        val sortedSpans = spans.sortedWith(SpanStartComparator(editable))

        // 构建内容数据：Pair<内容字符串, 是否为 SSML 添加标签>
        val contentData = mutableListOf<Pair<String, Boolean>>()
        var currentIndex = 0

        // 处理所有 span 和普通文本段落
        for (span in sortedSpans) {
            val start = editable.getSpanStart(span)
            val end = editable.getSpanEnd(span)

            // 普通文本段落（未被 span 覆盖的部分），需要转义
            val normalText = editable.subSequence(currentIndex, start).toString()
            val escapedNormal = escapeXml(normalText)
            if (!escapedNormal.isNullOrEmpty()) {
                contentData.add(escapedNormal to false)
            }

            // 富文本段落（SSML 直接添加标签）
            contentData.add(span.ssmlString to true)
            currentIndex = end
        }

        // 处理剩余的普通文本段落，需要转义
        if (currentIndex < editable.length) {
            val remainingText = editable.subSequence(currentIndex, editable.length).toString()
            val escapedRemaining = escapeXml(remainingText)
            if (!escapedRemaining.isNullOrEmpty()) {
                contentData.add(escapedRemaining to false)
            }
        }

        // 组装 contentData 为 xml 片段，并考虑 xml 标签长度的分割
        var currentChunk = StringBuilder()
        currentChunk.append("<speak>")
        // tagLength is 7 + 8 = 15 and endTagLength is 8. Plain segments must therefore fit under
        // 300 − 8 = 292, and oversize ones are cut into 285-character slices.
        val tagLength = "<speak>".length + "</speak>".length
        val endTagLength = "</speak>".length

        for ((content, isSSML) in contentData) {
            if (isSSML) {
                // SSML 内容：特殊处理，保留完整性
                if (currentChunk.length + content.length > defaultChunkSize - endTagLength) {
                    currentChunk.append("</speak>")
                    result.add(currentChunk.toString())
                    currentChunk = StringBuilder().apply {
                        append("<speak>")
                        append(content)
                    }
                } else {
                    currentChunk.append(content)
                }
            } else {
                // 普通文本：按段落分割（如逗号、句号等）
                val textSegments = content.split("(?<=[,.，。？?\\n])".toRegex())

                for (segment in textSegments) {
                    val trimmedSegment = segment.trim()
                    // 判断当前分段是否已无法添加整个片段 加长文本内容
                    if (currentChunk.length + trimmedSegment.length < defaultChunkSize - endTagLength) {
                        // A space separates plain segments, except right after a tag, where the
                        // chunk ends with `>`.
                        if (currentChunk.isNotEmpty() && !currentChunk.endsWith(">")) {
                            currentChunk.append(" ")
                        }
                        currentChunk.append(trimmedSegment)
                    } else {
                        currentChunk.append("</speak>")
                        result.add(currentChunk.toString())
                        currentChunk = StringBuilder().apply {
                            append("<speak>")
                        }

                        // 如果单个分段已经达到默认值 需要切断
                        if (trimmedSegment.length < defaultChunkSize - tagLength) {
                            currentChunk.append(trimmedSegment)
                        } else {
                            val textChunkSize: Int = defaultChunkSize - tagLength
                            val chunkSize: Int =
                                (trimmedSegment.length / textChunkSize) + (if (trimmedSegment.length % textChunkSize == 0) 0 else 1)
                            repeat(chunkSize) { i ->
                                val content =
                                    substringSafe(trimmedSegment, i * textChunkSize, (i + 1) * textChunkSize)
                                if (!content.isNullOrEmpty()) {
                                    result.add(
                                        "<speak>${content}</speak>"
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // 添加最后一个片段
        if (currentChunk.isNotEmpty()) {
            currentChunk.append("</speak>")
            result.add(currentChunk.toString())
            currentChunk.clear();
        }
        if (AppConfig.isDebugMode()) {
            result.forEach { str ->
                Logger.e("SSML", "====> $str")
            }
        }
        return result
    }

    /**
     * 取走待播放文本，并清空缓存
     */
    fun takePendingText(): String? {
        // The field is cleared before any check, so each stored text can be taken only once. A
        // second call returns null.
        val text = pendingText
        pendingText = null
        if (text.isNullOrEmpty()) {
            return null
        }
        // Longer text is cut to its first 50000 characters.
        return if (text.length > maxTextLength) text.substring(
            0,
            maxTextLength
        ) else text
    }

    fun setPendingText(text: String?) {
        this.pendingText = text
    }

    /**
     * 按分割符分段文本
     */
    fun splitText(
        text: String?,
        maxLength: Int = defaultChunkSize,
        splitRegex: String = "(?<=[,.，。？?\\n])",
    ): List<String>? {
        // Returns null for empty text or a maxLength that is not positive.
        if (text.isNullOrEmpty() || maxLength <= 0) {
            return null
        }

        val result = mutableListOf<String>()

        // 如果文本长度已经小于等于最大长度，直接添加
        if (text.length <= maxLength) {
            result.add(text)
            return result
        }

        // 按分割符分割文本
        val segments = text.split(splitRegex.toRegex())

        val currentChunk = StringBuilder()

        for (segment in segments) {
            val trimmedSegment = segment.trim()

            // 判断当前段落是否已无法添加到当前片段
            if (currentChunk.length + trimmedSegment.length < maxLength) {
                if (currentChunk.isNotEmpty()) {
                    currentChunk.append(" ")
                }
                currentChunk.append(trimmedSegment)
            } else {
                // 当前片段已满，添加到结果并创建新片段
                if (currentChunk.isNotEmpty()) {
                    result.add(currentChunk.toString())
                }
                currentChunk.clear()

                // 如果单个分段已经达到默认值，需要切断
                if (trimmedSegment.length < maxLength) {
                    currentChunk.append(trimmedSegment)
                } else {
                    // The count is the ceiling of length / maxLength. With 300 and a 650-character
                    // segment it gives 2 + 1 = 3 pieces of 300, 300 and 50. These are added
                    // directly, and currentChunk stays empty.
                    val chunkCount: Int =
                        (trimmedSegment.length / maxLength) + (if (trimmedSegment.length % maxLength == 0) 0 else 1)
                    repeat(chunkCount) { i ->
                        val content =
                            substringSafe(trimmedSegment,
                                i * maxLength,
                                (i + 1) * maxLength)
                        if (!content.isNullOrEmpty()) {
                            result.add(content)
                        }
                    }
                }
            }
        }

        // 处理最后一部分内容
        if (currentChunk.isNotEmpty()) {
            result.add(currentChunk.toString())
        }

        return result
    }

    /**
     * Returns null when start is beyond the string and clamps end to its length, so the last slice
     * may be shorter.
     */
    private fun substringSafe(src: String, start: Int, end: Int): String? {
        // 确保 start 不超过字符串长度
        if (start > src.length) return null
        // 确保 end 不超过字符串长度
        val safeEnd = if (end > src.length) src.length else end
        return src.substring(start, safeEnd)
    }

    /**
     * 用于按 span 起始位置排序的比较器
     */
    private class SpanStartComparator(private val editable: Editable) :
        Comparator<RecordTextToAudioSpan> {
        /**
         * Orders by start offset only. Spans with equal starts compare as 0.
         */
        override fun compare(
            span1: RecordTextToAudioSpan,
            span2: RecordTextToAudioSpan,
        ): Int {
            // 比较 span 的起始位置
            return editable.getSpanStart(span1).compareTo(editable.getSpanStart(span2))
        }
    }
}
