package app.obnodex.home

import androidx.databinding.ObservableField
import app.binding.BindingCommand
import com.tencent.start.di.InstanceCollection
import viewmodel2.BaseViewModel2

/** The cloud-PC main screen's model: the signed-in user and the state of the user's desktops. */
class MainViewModel(instance: InstanceCollection) : BaseViewModel2(instance) {
    val finishCommand = ObservableField<BindingCommand>()

    /** What the screen keeps for its session (cleared when it closes). */
    val sessionData = HashMap<String, Any>()

    val userInfo get() = userAuthManager.getUserInfo()

    /** Reads the user's desktops and their states from the platform. */
    fun loadData() {
        vmStateManager.loadVmInfo()
    }
}
