/*
 * Shows a notification with a progress bar, starting at 0 of 100, with tap and dismissal
 * broadcasts attached. Updates are queued on one single-thread executor shared by every instance.
 * Builder changes and notify calls from all progress bars therefore run one at a time, in
 * submission order, off the caller's thread.
 */
package notification

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.DrawableRes
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Suppress("SpellCheckingInspection")
@SuppressLint("StaticFieldLeak")
class ProgressNotificationBar(val context: Context) : NotificationBar(context, CHANNEL_ID) {
    companion object {
        const val MIN_PROGRESS = 0
        const val MAX_PROGRESS = 100
        const val PROGRESS_NAME = "progress"
        const val CHANNEL_ID = "progressId"

        /**
         * Lives in the companion, so every progress bar shares this one worker thread.
         */
        private val UPDATE_EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()
    }

    override val channelName: String
        get() = PROGRESS_NAME

    private val executor: ExecutorService = UPDATE_EXECUTOR

    override fun createNotification(@DrawableRes smallIcon: Int, contentTitle: String, contentText: String, jumpRoute: String, priority: Int) {
        super.createNotification(smallIcon, contentTitle, contentText, jumpRoute,priority)
        val notificationManager = manager
        builder.setProgress(MAX_PROGRESS, MIN_PROGRESS, false)
        builder.setContentIntent(buildJumpIntent(context, jumpRoute))
        builder.setDeleteIntent(buildRemoveIntent(context))
        builder.setAutoCancel(true)
        // Posts immediately with the bar at zero. Auto-cancel removes it when tapped.
        notificationManager.notify(getNotificationId(), builder.build())
    }

    override fun updateNotification(contentTitle: String, contentText: String, progress: Int?) {
        super.updateNotification(contentTitle, contentText, progress)
        executor.execute {
            // A null progress skips the whole update, title included.
            progress?.let {
                builder.setContentTitle(contentTitle)
                // Reaching 100 hides the bar (max 0) and shows the text without a percentage. For
                // example, progress 40 with text "Saving" shows "Saving 40 %" and fills 40 of 100.
                if (it == MAX_PROGRESS) {
                    builder.setProgress(MIN_PROGRESS, MIN_PROGRESS, false)
                    builder.setContentText(contentText)
                } else {
                    builder.setContentText("$contentText $progress %")
                    builder.setProgress(MAX_PROGRESS, it, false)
                }
                // Reposting under the same id replaces the visible notification rather than adding
                // a new one.
                manager.notify(getNotificationId(), builder.build())
            }
        }
    }

}
