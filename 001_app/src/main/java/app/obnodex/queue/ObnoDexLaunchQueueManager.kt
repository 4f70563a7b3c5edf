package app.obnodex.queue

import android.app.Dialog
import app.binding.BindingCommand
import app.game.queue.GameQueueComponent
import app.ui.binding.QueueFragmentBinding
import com.tencent.start.R
import com.tencent.start.pc.ui.ObnoDexBaseActivity
import obnodex.event.GameQueueDialogEvent
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import common.R as CommonR

/**
 * The cloud-PC launch's queue: the launch waits in it, and the queue view at the bottom of the
 * launch screen (obnodex_layout_launch_queue, on the queue component) shows the place counting
 * down, then the time left to enter once the user is at its head. Its buttons enter the game
 * (type 1), leave the queue (type 2) or close the view (type 3), posted as [GameQueueDialogEvent].
 */
class ObnoDexLaunchQueueManager : KoinComponent {

    fun showBottomQueueDialog(activity: ObnoDexBaseActivity) {
        val queue: GameQueueComponent = get()
        val dialog = Dialog(activity, CommonR.style.dialog_theme)
        fun answer(type: Int) = BindingCommand {
            dialog.dismiss()
            EventBus.getDefault().post(GameQueueDialogEvent(type))
        }
        queue.queueTitleText.set(activity.getString(R.string.queue_normal_waiting))
        queue.queueDialogBtnText.set(activity.getString(R.string.queue_success_start))
        queue.queueDialogBtnCommand.set(answer(1))
        queue.cancelQueueCommand.set(answer(2))
        queue.queueToBackgroundCommand.set(answer(3))
        val binding = QueueFragmentBinding.inflate(activity.layoutInflater)
        binding.lifecycleOwner = activity
        binding.setViewModel(queue)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        dialog.show()
    }
}
