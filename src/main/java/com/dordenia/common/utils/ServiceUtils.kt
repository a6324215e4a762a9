package com.dordenia.common.utils

import android.content.Context
import android.content.Intent
import logging.Logger

/** Starts the app's services; a start the system refuses is logged and dropped. */
object ServiceUtils {

    @JvmStatic
    fun startService(context: Context?, intent: Intent?) {
        try {
            // A null intent returns before the call; a null context skips it.
            context?.startService(intent ?: return)
        } catch (e: Exception) {
            Logger.error("ServiceUtils", "start service failed: $intent", e)
        }
    }

    @JvmStatic
    fun start(context: Context?, intent: Intent?) = startService(context, intent)
}
