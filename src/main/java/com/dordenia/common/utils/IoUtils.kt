package com.dordenia.common.utils

import java.io.Closeable

/** Closes streams, cursors and databases, ignoring null and any failure to close. */
object IoUtils {

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        // Only Exception is caught, so an Error raised while closing still propagates.
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun closeSafely(closeable: Closeable?) = closeQuietly(closeable)

    @JvmStatic
    fun closeIO(closeable: Closeable?) = closeQuietly(closeable)

    @JvmStatic
    fun close(closeable: Closeable?) = closeQuietly(closeable)
}
