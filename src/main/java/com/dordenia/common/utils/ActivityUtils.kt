/*
 * Every start method here ends in startActivity(Context, Intent), including scheme opens and the
 * class-based overloads. Finishing goes through ActivityStackManager, and the keyboard helpers use
 * the InputMethodManager of the given context.
 */
package com.dordenia.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.AppConfig
import app.activity.ActivityStackManager

/**
 * Starts and finishes activities. A start from a context that is not an activity gets
 * FLAG_ACTIVITY_NEW_TASK; a start that fails (no such activity, null context) is dropped.
 */
object ActivityUtils {

    @JvmStatic
    fun startActivity(context: Context?, intent: Intent?) {
        context ?: return
        intent ?: return
        // Starting from an application or service context without NEW_TASK is refused by the
        // framework, because there is no calling task to join.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // An ActivityNotFoundException or SecurityException ends here and is only logged, so
            // the caller gets no sign that nothing opened.
            logging.Logger.error("ActivityUtils", "start failed: $intent", e)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun startActivity(context: Context?, clazz: Class<out Activity>, extras: Bundle? = null) {
        context ?: return
        // Extras are copied onto the explicit intent only when a bundle is given; a null bundle
        // leaves the intent bare.
        startActivity(context, Intent(context, clazz).apply { extras?.let { putExtras(it) } })
    }

    @JvmStatic
    fun startActivitySafely(context: Context?, intent: Intent?) = startActivity(context, intent)

    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // Without a view it falls back to the activity's focused view. With neither of them, or
        // with no window token, nothing is hidden.
        imm.hideSoftInputFromWindow((view ?: (context as? Activity)?.currentFocus)?.windowToken ?: return, 0)
    }

    @JvmStatic
    fun finishTopActivity() = ActivityStackManager.finishTopActivity()

    /**
     * This is the same call as finishTopActivity.
     */
    @JvmStatic
    fun finishCurrentActivity() = ActivityStackManager.finishTopActivity()

    @JvmStatic
    fun hideSoftInput(context: Context?, view: View?) = hideKeyboard(context, view)

    @JvmStatic
    fun showSoftInput(context: Context?, view: View?) {
        view ?: return
        // Focus is requested first because the input method shows for the focused view.
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        view.requestFocus()
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Whether the text is an http(s) address. */
    @JvmStatic
    fun isUrl(text: String?): Boolean =
        text != null && (text.startsWith("http://", true) || text.startsWith("https://", true))

    /** Whether some installed activity handles the intent. */
    @JvmStatic
    fun canResolve(context: Context?, intent: Intent?): Boolean =
        context != null && intent != null && intent.resolveActivity(context.packageManager) != null

    /** Whether some installed app opens the url (a deep link or web address). */
    @JvmStatic
    fun canOpenScheme(url: String): Boolean =
        canResolve(AppConfig.appContext, Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /**
     * No resolve check is made here; a url that no app handles is caught and logged inside
     * startActivity. Call canOpenScheme to find out beforehand.
     */
    @JvmStatic
    fun openScheme(context: Context?, url: String) = startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    @JvmStatic
    @JvmOverloads
    fun start(context: Context?, clazz: Class<out Activity>, extras: Bundle? = null) = startActivity(context, clazz, extras)
}

/**
 * Lets any context start an intent with the same null checks, flags and failure handling.
 */
fun Context.startIntentActivitySafely(intent: Intent?) = ActivityUtils.startActivitySafely(this, intent)
