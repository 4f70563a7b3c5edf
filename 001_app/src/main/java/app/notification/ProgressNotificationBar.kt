/*
 * Notification bar that shows a 0 to 100 progress bar. createNotification posts it at 0 with tap
 * and dismiss intents, and later updateNotification calls hand the new values to a background
 * thread that rewrites the builder and posts again under the same id.
 */
package app.notification

import android.content.Context
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ProgressNotificationBar(
    val context: Context
) : BaseNotificationBar(context, CHANNEL_ID) {

    companion object {
        const val CHANNEL_NAME = "progress"
        const val CHANNEL_ID = "progressId"

        const val PROGRESS_MAX = 100
        const val PROGRESS_MIN = 0

        /**
         * Companion-level, so every progress bar shares this one thread and updates from all bars
         * run one at a time in submission order.
         */
        private val UPDATE_EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()

        /**
         * A null unit skips the update. At exactly 100 the bar is removed and only the text is
         * shown; any other value, say 42, shows "text 42 %" with the bar at 42 of 100.
         */
        private fun updateProgress(unit: Int?, progressNotificationBar: ProgressNotificationBar, text: String, string: String) {
            unit?.let {
                progressNotificationBar.builder.setContentTitle(text)
                if (it == PROGRESS_MAX) {
                    progressNotificationBar.builder.setProgress(0, 0, false)
                    progressNotificationBar.builder.setContentText(string)
                } else {
                    progressNotificationBar.builder.setContentText("$string $it %")
                    progressNotificationBar.builder.setProgress(PROGRESS_MAX, it, false)
                }
                progressNotificationBar.manager.notify(progressNotificationBar.getNotificationId(), progressNotificationBar.builder.build())
            }
        }

    }

    private val executor: ExecutorService = UPDATE_EXECUTOR

    override fun getChannelName(): String {
        return CHANNEL_NAME
    }

    override fun createNotification(smallIcon: Int, contentTitle: String, contentText: String, jumpRoute: String, priority: Int) {
        super.createNotification(smallIcon, contentTitle, contentText, jumpRoute, priority)
        val manager = manager
        // Starts the bar at 0 of 100, not indeterminate.
        builder.setProgress(PROGRESS_MAX, PROGRESS_MIN, false)
        builder.setContentIntent(createJumpPendingIntent(context, jumpRoute))
        // The delete intent carries this bar's id, so the receiver learns which notification was
        // dismissed.
        builder.setDeleteIntent(createRemovePendingIntent(context))
        builder.setAutoCancel(true)
        manager.notify(getNotificationId(), builder.build())
    }

    override fun updateNotification(contentTitle: String, contentText: String, integer: Int?) {
        super.updateNotification(contentTitle, contentText, integer)
        // Runs later on the shared thread, so the builder is changed there and not on the caller's
        // thread.
        executor.execute { updateProgress(integer, this, contentTitle, contentText) }
    }

}
