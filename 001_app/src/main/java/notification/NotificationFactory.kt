/*
 * Picks the notification bar implementation for a type, but returns null whenever the system
 * reports notifications as off, so callers must check for null before posting.
 */
package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.util2.Logger2

object NotificationFactory {

    fun createBar(context: Context, type: NotificationType): NotificationBar? {
        if (!isNotificationEnabled(context)) {
            Logger2.log("NotificationFactory getNotificationBar notification disabled")
            return null
        }
        return when (type) {
            NotificationType.SIMPLE -> SimpleNotificationBar(context)
            NotificationType.PROGRESS -> ProgressNotificationBar(context)
        }
    }

    fun isNotificationEnabled(context: Context): Boolean {
        // true-通知可用，false-通知不可用
        return try {
            // Any exception while asking the system is treated as notifications being disabled.
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        } catch (e: java.lang.Exception) {
            false
        }
    }
}
