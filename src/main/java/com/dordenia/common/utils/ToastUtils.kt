/*
 * Every toast method ends in the private toast. It skips empty text and runs on the main thread,
 * directly when already there and otherwise through a main-looper handler. Loading dialogs are
 * shown through the activity's support FragmentManager under one fixed tag.
 */
package com.dordenia.common.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.AppConfig
import com.zalnevan.recording.usual.widget.RecordLoadingDialog

/**
 * Toasts on the application context, from any thread (posted to the main thread); a null or empty
 * text shows nothing. The loading variants show a RecordLoadingDialog the caller dismisses.
 */
object ToastUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    private fun toast(text: CharSequence?, duration: Int) {
        if (text.isNullOrEmpty()) return
        // The application context lets a toast show without an activity and without holding a
        // reference to one.
        val show = Runnable { Toast.makeText(AppConfig.appContext, text, duration).show() }
        // On the main thread the toast runs at once, so it is not delayed behind pending messages.
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else mainHandler.post(show)
    }

    @JvmStatic
    fun show(text: CharSequence?) = toast(text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showToast(text: CharSequence?) = toast(text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showToast(@StringRes resId: Int) = showToastRes(resId)

    /**
     * The string is resolved on the calling thread, before any posting.
     */
    @JvmStatic
    fun showToastRes(@StringRes resId: Int) = toast(AppConfig.appContext.getString(resId), Toast.LENGTH_SHORT)

    @JvmStatic
    fun showSuccessToast(text: CharSequence?) = toast(text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLong(text: CharSequence?) = toast(text, Toast.LENGTH_LONG)

    @JvmStatic
    fun showLoading(activity: FragmentActivity, text: String?): RecordLoadingDialog =
        RecordLoadingDialog().also {
            it.setShowDesc(text)
            it.setCancelOutside(false)
            // Each call creates and shows a new dialog under the same tag, so two calls give two
            // dialogs.
            it.show(activity.supportFragmentManager, "loading_toast")
        }

    @JvmStatic
    fun showLoadingDialog(activity: FragmentActivity, text: String?): RecordLoadingDialog = showLoading(activity, text)
}

fun showLoadingToast(activity: FragmentActivity, text: String?): RecordLoadingDialog = ToastUtils.showLoading(activity, text)
