/*
 * Manages the app's single notification channel and posts, cancels and checks notifications, with
 * every entry point returning quietly on a null context. On Android O and later, `ensureChannel`
 * creates the channel lazily, both from `getChannelId` and before each post. It only creates a
 * channel that does not exist, so settings of an existing channel are never overwritten. System
 * service calls are wrapped so that failures are swallowed instead of thrown.
 */
package app.channel

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

object NotifyHelper {
    /**
     * The id is what notifications must carry to land in the channel created here; the name is
     * what users see in system settings.
     */
    const val CHANNEL_ID = "JBRecorder"
    const val CHANNEL_NAME = "录音文字转换专家通知"

    /**
     * Callers should build notifications with this id. The call also makes sure the channel
     * exists, so a notification built with it is not dropped on O and later.
     */
    fun getChannelId(context: Context?): String {
        val channelId = CHANNEL_ID
        ensureChannel(context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?,
            channelId, getChannelName(channelId))
        return channelId
    }

    /**
     * Returns the same name for every id, so a channel created for a notification's own id also
     * gets this name.
     */
    private fun getChannelName(channelId: String): String = CHANNEL_NAME

    /**
     * Any null or empty argument, or an SDK below O, makes this a no-op.
     */
    @SuppressLint("WrongConstant")
    private fun ensureChannel(notificationManager: NotificationManager?, channelId: String?, channelName: String?) {
        if (notificationManager == null) {
            return
        }
        if (channelId == null || channelId.isEmpty()) {
            return
        }
        if (channelName == null || channelName.isEmpty()) {
            return
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        // An existing channel is left untouched, so the quiet settings below apply only at first
        // creation.
        val ch = notificationManager.getNotificationChannel(channelId)
        if (ch == null) {
            val importance = NotificationManagerCompat.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.enableLights(false)
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setSound(null, null)
            channel.setLightColor(Color.RED)
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Null arguments return silently. Any exception from the system service is swallowed, so the
     * caller cannot tell whether the notification was shown.
     */
    fun postNotification(context: Context?, notification: Notification?, id: Int) {
        if (context == null || notification == null) {
            return
        }
        try {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            if (nm != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel is ensured from the notification's own channel id, which may
                    // differ from `CHANNEL_ID`.
                    ensureChannel(nm, notification.channelId, getChannelName(notification.channelId))
                }
                nm.notify(id, notification)
            }
        } catch (t: Throwable) {
            // System Service Failure
        }
    }

    /**
     * Cancels by the same id given to `postNotification`; failures are swallowed.
     */
    fun cancelNotification(context: Context?, id: Int) {
        if (context == null) {
            return
        }
        try {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            if (nm != null) {
                nm.cancel(id)
            }
        } catch (t: Throwable) {
            // System Service Failure
        }
    }

    /**
     * Reports false on a null context or when the check throws, so false does not prove the user
     * turned notifications off.
     */
    fun areNotificationsEnabled2(context: Context?): Boolean {
        if (context == null) {
            return false
        }

        val value: Boolean? = try {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        } catch (e: Throwable) {
            null
        }
        return value ?: return false
    }
}
