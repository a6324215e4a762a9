package com.dordenia.common.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs start-up work on the main thread after the current message (Application.onCreate) is done.
 */
object DeferredInitHelper {
    private val handler = Handler(Looper.getMainLooper())

    fun post(block: () -> Unit) {
        // Runs on the main thread even when posted from another thread, in posting order.
        handler.post(block)
    }
}
