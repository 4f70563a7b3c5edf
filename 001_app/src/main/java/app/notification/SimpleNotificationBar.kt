/*
 * Plain notification bar with a title, text and a tap intent. createNotification posts it, and
 * updateNotification changes the title and text on the same builder and posts again under the same
 * id, which replaces the shown notification.
 */
package app.notification

import android.content.Context

class SimpleNotificationBar(
    val context: Context
) : BaseNotificationBar(context, CHANNEL_ID) {

    companion object {
        const val TAG = "SimpleNotificationBar"
        const val CHANNEL_NAME = "start"
        const val CHANNEL_ID = "startId"
    }

    override fun getChannelName(): String {
        return CHANNEL_NAME
    }

    override fun createNotification(smallIcon: Int, contentTitle: String, contentText: String, jumpRoute: String, priority: Int) {
        super.createNotification(smallIcon, contentTitle, contentText, jumpRoute, priority)
        val manager = manager
        builder.setContentIntent(createJumpPendingIntent(context, jumpRoute))
        // Auto-cancel removes the notification when the user taps it.
        builder.setAutoCancel(true)
        manager.notify(getNotificationId(), builder.build())
    }

    override fun updateNotification(contentTitle: String, contentText: String, integer: Int?) {
        super.updateNotification(contentTitle, contentText, integer)
        val manager = manager
        builder.setContentTitle(contentTitle)
        builder.setContentText(contentText)
        // Same id as createNotification, so this replaces that notification.
        manager.notify(getNotificationId(), builder.build())
    }

}
