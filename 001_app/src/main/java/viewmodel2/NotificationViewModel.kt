package viewmodel2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BindingCommand
import com.tencent.start.di.InstanceCollection

/**
 * The Mine page's message entry: shown while logged in, with the unread count as its badge.
 */
class NotificationViewModel(val instance: InstanceCollection) : BaseViewModel2(instance) {
    val isLoginStatus = ObservableBoolean(false)
    val clickMineNotificationCommand = ObservableField<BindingCommand>()
    val notificationCount = ObservableField<Int>()
    val notificationCountText = ObservableField<String>()

    fun setOnMessageClick(command: BindingCommand) {
        clickMineNotificationCommand.set(command)
    }

    fun setLoggedIn(loggedIn: Boolean) {
        isLoginStatus.set(loggedIn)
    }
}
