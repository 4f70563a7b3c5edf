/*
 * Base class for the app's status-bar notifications. Each instance owns one NotificationCompat
 * builder, the compat manager and a random id drawn on first use. That id is reused for both
 * pending intents and for every notify and cancel call. Subclasses call the base
 * createNotification first to register the channel and fill the title, text, icon and priority.
 * They then attach their own intents and post the notification themselves. The channel created
 * here has default importance with lights, vibration and sound turned off.
 */
package notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.tencent.start.component.notify.receiver.StartRemoveReceiver
import com.tencent.start.component.notify.receiver.StartSocketPushReceiver
import app.util2.Logger2
import java.util.Random

abstract class NotificationBar(context: Context, private val channelId: String) {
    /**
     * Stays null until getNotificationId first runs, so cancelling before anything was posted does
     * nothing.
     */
    private var notificationId: Int? = null
    val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, channelId)
    val manager = NotificationManagerCompat.from(context)

    abstract val channelName: String

    @SuppressLint("UnspecifiedImmutableFlag")
    fun buildRemoveIntent(context: Context): PendingIntent {
        val removeNotifyIntent = Intent()
        removeNotifyIntent.component = ComponentName(context, StartRemoveReceiver::class.java)
        removeNotifyIntent.putExtra("removeId", getNotificationId())
        removeNotifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val removePendingIntent: PendingIntent = PendingIntent.getBroadcast(context, getNotificationId(), removeNotifyIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return removePendingIntent
    }

    /**
     * Posts nothing and ignores jumpRoute. It only registers a freshly built channel and sets the
     * shared builder's fields. Overrides must add their intents and call notify afterwards.
     */
    open fun createNotification(@DrawableRes smallIcon: Int,
                                contentTitle: String,
                                contentText: String,
                                jumpRoute: String,
                                priority: Int = NotificationCompat.PRIORITY_DEFAULT) {
        Logger2.log("BaseNotificationBar , createNotification")
        this.manager.createNotificationChannel(this.getNotificationChannel())
        builder.setContentTitle(contentTitle)
        builder.setContentText(contentText)
        builder.setSmallIcon(smallIcon)
        builder.priority = priority
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun buildJumpIntent(context: Context, jumpRoute: String): PendingIntent {
        val jumpIntent = Intent()
        jumpIntent.component = ComponentName(context, StartSocketPushReceiver::class.java)
        jumpIntent.putExtra("jumpRoute", jumpRoute)
        jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val jumpPendingIntent: PendingIntent = PendingIntent.getBroadcast(context, getNotificationId(), jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return jumpPendingIntent
    }

    open fun cancelNotification() {
        notificationId?.let { manager.cancel(it) }
    }

    open fun getNotificationId(): Int {
        if (notificationId == null) {
            // Drawn once from 0 to 79999 and kept for the life of this instance, so every later
            // notify, cancel and intent uses the same number.
            notificationId = Random().nextInt(ID_BOUND)
        }
        return notificationId!!
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(): NotificationChannel {
        val channel = NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableLights(false)
        channel.enableVibration(false)
        channel.setSound(null, null)
        return channel
    }

    @RequiresApi(Build.VERSION_CODES.O)
    open fun getNotificationChannel(channel: NotificationChannel? = null): NotificationChannel {
        return if (channel == null) {
            createChannel()
        } else {
            channel
        }
    }

    /**
     * Empty in the base. Subclasses decide how the posted notification changes.
     */
    open fun updateNotification(contentTitle: String, contentText: String, progress: Int? = null) {
    }

    companion object {
        /**
         * Exclusive upper bound for the random notification id.
         */
        const val ID_BOUND = 80000
    }
}
