/*
 * Builds the notification bar for a given type, or returns null when the app may not show
 * notifications, so callers must handle null. A failure while reading the enabled state counts as
 * disabled.
 */
package app.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.util2.Logger2

object NotificationBarFactory {

    fun getNotificationBar(context: Context, type: NotificationType): BaseNotificationBar? {
        // Checked on each request, so a bar is created only while notifications are enabled.
        if (!isNotificationEnabled(context)) {
            Logger2.g("NotificationFactory getNotificationBar notification disabled")
            return null
        }
        return when (type) {
            NotificationType.SIMPLE -> SimpleNotificationBar(context)
            NotificationType.PROGRESS -> ProgressNotificationBar(context)
        }
    }

    fun isNotificationEnabled(context: Context): Boolean {
        // Any exception is mapped to false, so a failed check suppresses notifications.
        return try {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        } catch (exception: Exception) {
            false
        }
    }

}
