package viewmodel2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import app.common.AppRiskMgrSwitch
import app.data2.SettingsStore
import app.manager.AppManager
import app.binding.BindingCommand
import app.binding.Pair2
import com.tencent.start.R
import com.tencent.start.base.data.Settings
import com.tencent.start.di.InstanceCollection

/**
 * Holds settings screen state for data binding. Command fields stay null until the host passes
 * commands in through the setters below.
 */
class SettingsViewModel(
    val instances: InstanceCollection,
    private val repository: SettingsStore
) : BaseViewModel2(instances) {
    val settingsLiveData: LiveData<Settings> = repository.observeSettings()
    val checkedLiveData = ObservableField<BindingCommand>()
    val checkedState = ObservableBoolean(false)
    val stateProxy = ObservableInt(0)
    val stateKey2 = ObservableBoolean(false)
    val stateKey3 = ObservableBoolean(true)
    val stateKey4 = ObservableBoolean(false)
    val stateKey5 = ObservableBoolean(false)
    val stateKey6 = ObservableField<String>()
    val closeCommand = ObservableField<BindingCommand>()
    val commandD = ObservableField<BindingCommand>()
    val commandC = ObservableField<BindingCommand>()
    val commandE = ObservableField<BindingCommand>()
    val commandB = ObservableField<BindingCommand>()

    val commandA = ObservableField<BindingCommand>()
    val commandG = ObservableField<BindingCommand>()
    val commandF = ObservableField<BindingCommand>()

    val commandH = ObservableField<BindingCommand>()
    val commandI = ObservableField<BindingCommand>()
    val stateKey1 = ObservableField<Pair2<String, String>>()
    val optionEnabled = ObservableBoolean(true)
    val commandL = ObservableField<BindingCommand>()

    init {
        // Loads settings into settingsLiveData. Until a value arrives, saveSettings does nothing.
        repository.syncSettings()
        stateKey4.set(userAuthManager.isLoggedIn())
        optionEnabled.set(true)

        // stateKey2 also requires isExitAllowed(), so it can be true only when stateKey3 is true.
        stateKey3.set(AppManager.isExitAllowed())
        stateKey2.set(AppManager.isExitAllowed() && AppRiskMgrSwitch.switchEnabled)
    }

    /**
     * Maps 0, 1 and 2 to color resources. Any other value, including negatives, gets the same
     * default color as 0.
     */
    fun updateTextColor(value: Int): Int {
        return when (value) {
            0 -> R.color.text_color_default
            1 -> R.color.text_color_highlight
            2 -> R.color.text_color_secondary
            else -> R.color.text_color_default
        }
    }


    fun setCommandN(command: BindingCommand) {
        this.commandL.set(command)
    }


    fun refresh() {
        repository.syncSettings()
    }

    /**
     * Setter names do not match the field letters, so check the target before binding: setStateG
     * fills commandD, and setCommandN fills commandL.
     */
    fun setStateG(command: BindingCommand) {
        commandD.set(command)
    }

    fun setStateF(command: BindingCommand) {
        closeCommand.set(command)
    }

    fun setStateE(command: BindingCommand) {
        commandH.set(command)
    }

    fun setStateM(command: BindingCommand) {
        commandC.set(command)
    }

    fun setStatePlayCommand(command: BindingCommand) {
        commandI.set(command)
    }

    fun setStateA(command: BindingCommand) {
        commandG.set(command)
    }

    fun setStateOnceCommand(command: BindingCommand) {
        checkedLiveData.set(command)
    }

    fun setStateSettingsCommand(command: BindingCommand) {
        commandA.set(command)
    }

    fun setStateB(command: BindingCommand) {
        commandE.set(command)
    }

    fun setStateShowCommand(command: BindingCommand) {
        commandF.set(command)
    }

    fun setStateHideCommand(command: BindingCommand) {
        commandB.set(command)
    }

    fun setStateClickCommand(clickCommand: Pair2<String, String>) {
        stateKey1.set(clickCommand)
    }

    fun handleCheckedChanged(value: Boolean) {
        checkedState.set(value)
    }

    /**
     * Clears stateKey4, which init seeded from the logged-in state.
     */
    fun stopLoading() {
        stateKey4.set(false)
    }

    fun setCurrentIndex(value: Int) {
        stateProxy.set(value)
    }

    fun saveSettings() {
        // Returns without saving while the settings have not loaded yet.
        val value = settingsLiveData.value ?: return
        val next = value.copy()
        // setChecked is applied to the copy, not to the object settingsLiveData holds.
        next.enableMultiChannel = checkedState.get()
        repository.saveSettings(next)
        // Runs after every save, in that order.
        repository.resetSettings()
    }

}
