/*
 * Backs the settings page. It exposes the store's settings as LiveData, holds row visibility flags
 * and click commands, and writes the multi-channel switch back to the store. Construction requests
 * a sync and seeds the logout and visibility flags from the login state and AppManager. The page
 * installs commands through setters whose names differ from the fields they fill. saveSettings
 * copies the current LiveData value, applies the switch, saves it and then calls resetSettings. It
 * does nothing while the LiveData has no value.
 */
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

class SettingsViewModel(
    val instances: InstanceCollection,
    private val repository: SettingsStore
) : BaseViewModel2(instances) {
    /**
     * This is taken once at construction, and saveSettings reads its current value.
     */
    val settingsLiveData: LiveData<Settings> = repository.observeSettings()
    val clickUserInfoCommand = ObservableField<BindingCommand>()
    val enableMultiChannel = ObservableBoolean(false)
    val phoneBinding = ObservableInt(0)
    val personalizedAdVisible = ObservableBoolean(false)
    val downloadItemVisible = ObservableBoolean(true)
    val logoutVisible = ObservableBoolean(false)
    val appVersionManagerVisible = ObservableBoolean(false)
    val appVersionManagerGameName = ObservableField<String>()
    val clickBackCommand = ObservableField<BindingCommand>()
    val clickAppVersionManagerCommand = ObservableField<BindingCommand>()
    val clickMultiChannelCommand = ObservableField<BindingCommand>()
    val clickPermissionCommand = ObservableField<BindingCommand>()
    val clickPhoneBindCommand = ObservableField<BindingCommand>()

    val clickAccountCommand = ObservableField<BindingCommand>()
    val clickDownloadCommand = ObservableField<BindingCommand>()
    val clickPersonalizedAdCommand = ObservableField<BindingCommand>()

    val clickLogoutCommand = ObservableField<BindingCommand>()
    val clickAboutAppCommand = ObservableField<BindingCommand>()
    val clickProtocolCommand = ObservableField<Pair2<String, String>>()
    /**
     * This forces the Java getter name to getIsDeviceSupportMulti, in place of Kotlin's default
     * isDeviceSupportMulti() for "is" properties.
     */
    @get:JvmName("getIsDeviceSupportMulti")
    val isDeviceSupportMulti = ObservableBoolean(true)
    val clickICPCommand = ObservableField<BindingCommand>()

    init {
        repository.syncSettings()
        // This runs once per instance, so a later login or logout does not update logoutVisible
        // unless other code sets it.
        logoutVisible.set(userAuthManager.isLoggedIn())
        isDeviceSupportMulti.set(true)

        // personalizedAdVisible also requires isExitAllowed(), so it can be true only when
        // downloadItemVisible is true.
        downloadItemVisible.set(AppManager.isExitAllowed())
        personalizedAdVisible.set(AppManager.isExitAllowed() && AppRiskMgrSwitch.switchEnabled)
    }

    /**
     * 0, 1 and 2 map to the default, highlight and secondary colours. Any other value, such as -1
     * or 3, falls back to the default, the same as 0.
     */
    fun updateTextColor(value: Int): Int {
        return when (value) {
            0 -> R.color.text_color_default
            1 -> R.color.text_color_highlight
            2 -> R.color.text_color_secondary
            else -> R.color.text_color_default
        }
    }


    /** The phone row's label: bound for 1, unbound otherwise. */
    fun resolveLabelRes(value: Int): Int {
        // Only exactly 1 counts as bound, so 0, 2 and -1 all give phone_unbound.
        return if (value == 1) R.string.phone_bound else R.string.phone_unbound
    }

    fun setShareCommand(command: BindingCommand) {
        this.clickICPCommand.set(command)
    }


    fun refresh() {
        // This makes the same call as init and returns nothing. Any new data can reach the page
        // only through settingsLiveData.
        repository.syncSettings()
    }

    /**
     * Setter names are the ones the settings page calls, not the fields' names: setCancelCommand
     * fills clickAppVersionManagerCommand, and setShareCommand fills clickICPCommand.
     */
    fun setCancelCommand(command: BindingCommand) {
        clickAppVersionManagerCommand.set(command)
    }

    /**
     * Like the setters after it, this fills a field with a different name; here that field is the
     * back command.
     */
    fun setSaveCommand(command: BindingCommand) {
        clickBackCommand.set(command)
    }

    fun setRefreshCommand(command: BindingCommand) {
        clickLogoutCommand.set(command)
    }

    fun setHomeCommand(command: BindingCommand) {
        clickMultiChannelCommand.set(command)
    }

    fun setCloseCommand(command: BindingCommand) {
        clickAboutAppCommand.set(command)
    }

    fun setEditCommand(command: BindingCommand) {
        clickDownloadCommand.set(command)
    }

    fun setResetCommand(command: BindingCommand) {
        clickUserInfoCommand.set(command)
    }

    fun setDeleteCommand(command: BindingCommand) {
        clickAccountCommand.set(command)
    }

    fun setPlayCommand(command: BindingCommand) {
        clickPermissionCommand.set(command)
    }

    fun setPauseCommand(command: BindingCommand) {
        clickPersonalizedAdCommand.set(command)
    }

    fun setStopCommand(command: BindingCommand) {
        clickPhoneBindCommand.set(command)
    }

    fun setClickCommand(clickCommand: Pair2<String, String>) {
        clickProtocolCommand.set(clickCommand)
    }

    /**
     * This only updates the observable. Nothing is persisted until saveSettings reads
     * enableMultiChannel.
     */
    fun handleCheckedChanged(value: Boolean) {
        enableMultiChannel.set(value)
    }

    /**
     * Clears logoutVisible, which init seeded from the logged-in state.
     */
    fun stopLoading() {
        logoutVisible.set(false)
    }

    fun setSelectedIndex(value: Int) {
        // The value is stored unchanged, with no range check.
        phoneBinding.set(value)
    }

    fun saveSettings() {
        // Before the LiveData holds a value, this returns and the switch state is not saved.
        val value = settingsLiveData.value ?: return
        // The switch is applied to the result of copy() rather than to the object the LiveData
        // holds.
        val next = value.copy()
        next.enableMultiChannel = enableMultiChannel.get()
        repository.saveSettings(next)
        // resetSettings always runs right after the save, and in that order.
        repository.resetSettings()
    }

}
