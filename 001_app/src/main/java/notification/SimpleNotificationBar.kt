/*
 * Posts a plain text notification on the "startId" channel that opens its route through a
 * broadcast when tapped and clears itself afterwards. Unlike the progress bar, it sets no
 * dismissal intent. Updates run synchronously on the caller's thread.
 */
package notification

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.DrawableRes

@SuppressLint("StaticFieldLeak")
class SimpleNotificationBar(val context: Context) : NotificationBar(context, CHANNEL_ID) {

    companion object {
        const val TAG = "SimpleNotificationBar"
        const val CHANNEL_NAME = "start"
        const val CHANNEL_ID = "startId"
    }

    override val channelName: String
        get() = CHANNEL_NAME

    override fun createNotification(@DrawableRes smallIcon: Int, contentTitle: String, contentText: String, jumpRoute: String, priority: Int) {
        super.createNotification(smallIcon, contentTitle, contentText,jumpRoute,priority)
        val notificationManager = manager
        builder.setContentIntent(buildJumpIntent(context, jumpRoute))
        builder.setAutoCancel(true)
        notificationManager.notify(getNotificationId(), builder.build())
    }

    /**
     * Rewrites only the title and text on the same builder and reposts under the same id,
     * replacing the earlier notification. The icon, intent and auto-cancel set at creation are
     * kept.
     */
    override fun updateNotification(contentTitle: String, contentText: String, progress: Int?) {
        super.updateNotification(contentTitle, contentText, progress)
        val notificationManager = manager
        builder.setContentTitle(contentTitle)
        builder.setContentText(contentText)
        notificationManager.notify(getNotificationId(), builder.build())
    }

}
