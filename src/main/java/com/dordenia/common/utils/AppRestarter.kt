package com.dordenia.common.utils

import android.content.Intent
import app.AppConfig
import app.activity.ActivityStackManager

/**
 * Restarts the app's screens: every open activity is finished and the launcher activity starts
 * again in a fresh task.
 */
object AppRestarter {

    fun restart() {
        val context = AppConfig.appContext
        // An app with no launch intent is left as it is and nothing restarts.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // CLEAR_TASK only works together with NEW_TASK; the two make the launcher activity the
        // root of a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Closes the tracked activities before the new start, so none outlive the restart.
        ActivityStackManager.finishAllActivities()
        context.startActivity(intent)
    }
}
