/*
 * Base for notification bars that each post and update one system notification under a single
 * channel. A subclass supplies the channel name, and its createNotification first calls the base
 * version, which registers the channel and fills in the title, text, icon and priority on the
 * shared builder, then adds intents and posts. The notification id is picked once at random and
 * reused for posting, cancelling and the PendingIntent request codes, so every call on one
 * instance targets the same notification. Channels are silent by default: no lights, no vibration,
 * no sound.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.tencent.start.pc.component.notify.receiver.StartRemoveReceiver
import com.tencent.start.pc.component.notify.receiver.StartSocketPushReceiver
import app.util2.Logger2
import java.util.Random

abstract class BaseNotificationBar(
    context: Context,
    private val channelId: String
) {

    companion object {
        /**
         * Exclusive upper bound for the random id, so ids fall in 0 to 79999.
         */
        const val NOTIFICATION_ID_LIMIT = 80000
    }

    /**
     * Stays null until getNotificationId first runs; cancelNotification reads this field directly
     * and so does nothing before then.
     */
    private var notificationId: Int? = null
    /**
     * Builder shared by all calls on this bar; subclasses keep changing it and rebuild it on each
     * notify, so earlier settings carry over unless overwritten.
     */
    val builder = NotificationCompat.Builder(context, channelId)
    val manager = NotificationManagerCompat.from(context)

    abstract fun getChannelName(): String

    /**
     * Sets up the channel and builder only and posts nothing; subclasses add intents and call
     * notify themselves.
     */
    open fun createNotification(smallIcon: Int, contentTitle: String, contentText: String, jumpRoute: String, priority: Int = NotificationCompat.PRIORITY_DEFAULT) {
        Logger2.g("BaseNotificationBar , createNotification")
        manager.createNotificationChannel(getNotificationChannel())
        builder.setContentTitle(contentTitle)
        builder.setContentText(contentText)
        builder.setSmallIcon(smallIcon)
        builder.setPriority(priority)
    }

    /**
     * No-op by default, so a subclass that does not override it ignores updates.
     */
    open fun updateNotification(contentTitle: String, contentText: String, integer: Int? = null) {}

    // Lazily picks a random id that stays fixed for this bar
    open fun getNotificationId(): Int {
        if (notificationId == null) {
            notificationId = Random().nextInt(NOTIFICATION_ID_LIMIT)
        }
        return notificationId!!
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createDefaultChannel(): NotificationChannel {
        val channel = NotificationChannel(channelId, getChannelName(), NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableLights(false)
        channel.enableVibration(false)
        channel.setSound(null, null)
        return channel
    }

    @RequiresApi(Build.VERSION_CODES.O)
    open fun getNotificationChannel(channel: NotificationChannel? = null): NotificationChannel {
        // With no channel given, a fresh default channel under this bar's channelId is returned.
        if (channel == null) {
            return createDefaultChannel()
        }
        return channel
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun createJumpPendingIntent(context: Context, jumpRoute: String): PendingIntent {
        val intent = Intent().apply {
            component = ComponentName(context, StartSocketPushReceiver::class.java)
            putExtra("jumpRoute", jumpRoute)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // Using the notification id as request code keeps each bar's PendingIntent separate from
        // other bars'; FLAG_UPDATE_CURRENT then replaces the extras of an existing match, such as
        // an older jumpRoute.
        return PendingIntent.getBroadcast(
            context,
            getNotificationId(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    open fun cancelNotification() {
        // Cancels only when an id was assigned, which every post through getNotificationId does
        // first.
        notificationId?.let {
            manager.cancel(it)
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun createRemovePendingIntent(context: Context): PendingIntent {
        val intent = Intent().apply {
            component = ComponentName(context, StartRemoveReceiver::class.java)
            // Same request code as the jump intent, but the different target component keeps the
            // two PendingIntents from matching each other.
            putExtra("removeId", getNotificationId())
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        return PendingIntent.getBroadcast(
            context,
            getNotificationId(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

}
