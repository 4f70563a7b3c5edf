package app.obnodex.home

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.auth.UserAuthManager
import app.binding.BindingCommand
import app.binding.Pair2
import app.obnodex.model.VmItemInfo
import com.tencent.start.R
import com.tencent.start.di.InstanceCollection
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi
import viewmodel2.BaseViewModel2
import zennorio.bridge.ZennoRioBridge

/**
 * The cloud-PC settings screen's model: its rows' commands (the screen sets them), whether the
 * user's phone is bound, and the desktop the information row tells of.
 */
class SettingsViewModel(instances: InstanceCollection) : BaseViewModel2(instances), KoinComponent {
    val clickBackCommand = ObservableField<BindingCommand>()
    val clickPhoneCommand = ObservableField<BindingCommand>()
    val clickRecoverCommand = ObservableField<BindingCommand>()
    val clickAccountCommand = ObservableField<BindingCommand>()
    val clickUserInfoCommand = ObservableField<BindingCommand>()
    val clickPermissionCommand = ObservableField<BindingCommand>()
    val clickLogoutCommand = ObservableField<BindingCommand>()
    val clickIcpCommand = ObservableField<BindingCommand>()
    val clickAutoAddShortcutCommand = ObservableField<BindingCommand>()
    val clickProtocolCommand = ObservableField<Pair2<String, String>>()
    val autoAddShortcutEnable = ObservableBoolean(false)
    /** 1 when a phone is bound, 0 when none is. */
    val phoneBinding = ObservableInt(0)
    private val vmInfo = ObservableField<VmItemInfo?>()
    private var retryCommand: BindingCommand? = null

    fun accountModel(): UserAuthManager = userAuthManager
    fun startApi(): ZennoRioBridge = api
    fun reporter(): BeaconApi = get()
    fun vmInfoHolder() = vmInfo

    fun getPhoneBindingText(value: Int): Int = if (value == 1) R.string.phone_bound else R.string.phone_unbound
    fun setPhoneBindState(state: Int) = phoneBinding.set(state)

    fun setBackCommand(command: BindingCommand) = clickBackCommand.set(command)
    fun setBindPhoneCommand(command: BindingCommand) = clickPhoneCommand.set(command)
    fun setVmInfoCommand(command: BindingCommand) = clickRecoverCommand.set(command)
    fun setAccountSecurityCommand(command: BindingCommand) = clickAccountCommand.set(command)
    fun setInformationCommand(command: BindingCommand) = clickUserInfoCommand.set(command)
    fun setPermissionCommand(command: BindingCommand) = clickPermissionCommand.set(command)
    fun setLogoutCommand(command: BindingCommand) = clickLogoutCommand.set(command)
    fun setIcpCommand(command: BindingCommand) = clickIcpCommand.set(command)
    fun setOpenUrlCommand(command: Pair2<String, String>) = clickProtocolCommand.set(command)
    fun setRetryCommand(command: BindingCommand) {
        retryCommand = command
    }

    /** The screen shows again: the desktop it tells of is the user's current one. */
    fun onPageResume() {
        vmInfo.set(vmDataComponent.getCurrentItem() ?: vmDataComponent.findActiveItem())
    }

    /** The desktops are asked for again. */
    fun retry() {
        vmStateManager.loadVmInfo(force = true) { onPageResume() }
    }
}
