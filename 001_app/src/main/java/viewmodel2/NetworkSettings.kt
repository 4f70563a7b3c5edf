package viewmodel2

import android.content.DialogInterface
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import app.binding.BindingCommand
import app.binding.BooleanCommand
import app.data2.SettingsStore
import app.strings.AppStrings
import com.tencent.start.AppResources
import com.tencent.start.BR
import com.tencent.start.R
import com.tencent.start.base.common.utils.NetworkUtils
import com.tencent.start.base.data.Settings
import com.tencent.start.di.InstanceCollection
import game.search.NetworkMenuItem
import game.search.SettingTrafficMenu
import game.search.TrafficItem
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * The network page's state: the multi-channel switch, this month's use of the mobile channel
 * (times and traffic) and the daily and monthly traffic-limit rows, as the settings store keeps them.
 * The switch's command and a limit chosen in a row's dialog save the change.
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

    /** Shows a row's traffic-limit dialog (the screen sets it) and gives the dialog back. */
    var showTrafficMenu: (SettingTrafficMenu) -> DialogInterface? = { null }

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
        menuItems.clear()
        menuItems.add(trafficRow(R.string.network_traffic_day_limit, settings.trafficDayLevelList, settings.trafficDayUserLimit, true) {
            copy(trafficDayUserLimit = it)
        })
        menuItems.add(trafficRow(R.string.network_traffic_month_limit, settings.trafficMonthLevelList, settings.trafficMonthUserLimit, false) {
            copy(trafficMonthUserLimit = it)
        })
    }

    /** A row that shows the user's limit; its dialog lists the levels (the chosen one marked) and saves the one picked. */
    private fun trafficRow(textId: Int, levels: String, limit: String, divider: Boolean, choose: Settings.(String) -> Settings) =
        NetworkMenuItem(textId, BindingCommand {
            var dialog: DialogInterface? = null
            val items = ObservableArrayList<TrafficItem>()
            levels.split(",").forEach { level ->
                val chosen = level == limit
                items.add(TrafficItem(megabytes(level), BindingCommand {
                    dialog?.dismiss()
                    settingsLiveData.value?.let { repository.saveSettings(it.choose(level)) }
                    repository.resetSettings()
                }, levelShow = chosen, textColor = if (chosen) AppResources.ColorRes.colorOn else AppStrings.ColorKeys.defaultTextColor))
            }
            dialog = showTrafficMenu(SettingTrafficMenu(ObservableField(applicationContext.getString(textId)), items,
                ItemBinding.of(BR.menu, AppResources.LayoutIds.NETWORK_ITEM)))
        }, megabytes(limit), dividerShow = divider)

    private fun megabytes(level: String) = applicationContext.getString(R.string.network_traffic_mb, level)

    private fun saveMultiChannel(enabled: Boolean) {
        val value = settingsLiveData.value ?: return
        if (value.enableMultiChannel == enabled) return
        repository.saveSettings(value.copy(enableMultiChannel = enabled))
        repository.resetSettings()
    }
}
