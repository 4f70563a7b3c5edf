package app.obnodex.queue

import app.dialog.DialogPriority
import app.ui2.DialogBuilder
import com.tencent.start.R
import com.tencent.start.pc.ui.ObnoDexBaseActivity
import obnodex.event.GameQueueDialogEvent
import org.greenrobot.eventbus.EventBus
import common.R as CommonR

/**
 * The cloud-PC launch's queue: the launch waits in it, and the dialog at the bottom of the launch
 * screen lets the user keep waiting (type 1) or leave (type 2), posted as [GameQueueDialogEvent].
 */
class ObnoDexLaunchQueueManager {

    fun showBottomQueueDialog(activity: ObnoDexBaseActivity) {
        DialogBuilder(activity, R.layout.dialog_two_buttons, CommonR.style.dialog_theme, -1, -1, activity.dialogHost, DialogPriority.TWO).apply {
            setTitleRes(R.string.cloud_pc_dialog_title)
            setMessageRes(R.string.queue_normal_waiting)
            setFirstRes(R.string.cloud_pc_close_launch_exit)
            setSecondRes(R.string.cloud_pc_launch_queue_wait)
            onFirstClick { EventBus.getDefault().post(GameQueueDialogEvent(2)) }
            onSecondClick { EventBus.getDefault().post(GameQueueDialogEvent(1)) }
        }.build().show()
    }
}
