/*
 * Holds a single pending text for handoff. setPending stores it, and takePending consumes it once
 * and trims it to a remotely configured length limit.
 */
package app.translate

import com.zalnevan.recording.config.RemoteConfig

object TextBuffer {

    const val MAX_CHARS = 50000

    private var pending: String? = null

    /**
     * A second call before takePending overwrites the earlier text.
     */
    fun setPending(text: String?) { pending = text }

    /** 取出待处理文本，超过 getMaxLength() 时截断；返回是否被截断；取出后清空。 */
    fun takePending(): Pair<String?, Boolean> {
        val s = pending
        pending = null
        if (s.isNullOrEmpty()) return null to false
        val max = getMaxLength()
        return if (s.length > max) {
            // With a limit of 3, "abcdef" yields ("abc", true).
            s.substring(0, max) to true
        } else s to false
    }

    fun getMaxLength(): Int {
        val max = RemoteConfig.textTransMaxLength
        return max
    }
}
