package viewmodel2

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import app.binding.BindingCommand
import app.binding.BooleanCommand
import app.data2.SettingsStore
import com.tencent.start.AppResources
import com.tencent.start.BR
import com.tencent.start.base.common.utils.NetworkUtils
import com.tencent.start.base.data.Settings
import com.tencent.start.di.InstanceCollection
import game.search.NetworkMenuItem
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * The network page's state: the multi-channel switch and this month's use of the mobile channel
 * (times and traffic), as the settings store keeps them. The switch's command saves the change.
 */
class NetworkSettings(
    instances: InstanceCollection,
    private val repository: SettingsStore
) : BaseViewModel2(instances) {
    val settingsLiveData: LiveData<Settings> = repository.observeSettings()
    val enableMultiChannel = ObservableBoolean(false)
    val mobileChannelOpen = ObservableBoolean(false)
    val mobileTrafficLimit = ObservableBoolean(false)
    val multiEnableTips = ObservableField<String>()
    val networkOptMonthTimes = ObservableField<String>()
    val networkOptMonthTraffic = ObservableField<String>()
    val supportRouterSale = ObservableBoolean(false)
    val urlRouterSale = ObservableField<String>()
    val clickRouterSaleCommand = ObservableField<BindingCommand>()
    val clickBackCommand = ObservableField<BindingCommand>()
    val checkEnableMultiChannelCommand = ObservableField<BooleanCommand<Boolean>>(BooleanCommand { saveMultiChannel(it) })
    val menuItems = ObservableArrayList<NetworkMenuItem>()
    val itemBinding: ItemBinding<NetworkMenuItem> = ItemBinding.of(BR.menu, AppResources.LayoutIds.network_item)

    init {
        repository.syncSettings()
    }

    /** Shows the stored settings; the mobile channel is open while the device's mobile data is on. */
    fun update(settings: Settings) {
        enableMultiChannel.set(settings.enableMultiChannel)
        networkOptMonthTimes.set(settings.networkOptMonthTimes)
        networkOptMonthTraffic.set(settings.networkOptMonthTraffic)
        val monthTraffic = settings.networkOptMonthTraffic.toFloatOrNull() ?: 0f
        val monthLimit = settings.trafficMonthUserLimit.toFloatOrNull() ?: Float.MAX_VALUE
        mobileTrafficLimit.set(monthTraffic >= monthLimit)
        mobileChannelOpen.set(NetworkUtils.isMobileDataEnabled(applicationContext))
    }

    private fun saveMultiChannel(enabled: Boolean) {
        val value = settingsLiveData.value ?: return
        if (value.enableMultiChannel == enabled) return
        repository.saveSettings(value.copy(enableMultiChannel = enabled))
        repository.resetSettings()
    }
}
