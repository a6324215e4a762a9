/*
 * Decides whether a buffer starts like text by decoding code points from a copy of at most its
 * first 64 bytes, leaving the buffer itself unread.
 */
package app.text

import java.io.EOFException
import okio.Buffer

fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val preview = Buffer()
        copyTo(preview, 0L, size.coerceAtMost(64L))

        // Only look at the first 16 code points.
        var controlChars = 0
        while (controlChars < 16 && !preview.exhausted()) {
            val codePoint = preview.readUtf8CodePoint()
            // NUL fails here, but tab and newline pass.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
            controlChars++
        }
        return true
    } catch (e: EOFException) {
        return false
    }
}
