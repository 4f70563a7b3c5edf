package app.obnodex.home

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.auth.PluginManager
import app.binding.BindingCommand
import app.binding.BooleanCommand
import app.hangup.ObnoDexPageManager
import app.hangup.ObnoDexStateHolder
import app.route.RouteConstant
import app.route.StartRoute
import com.tencent.start.BR
import com.tencent.start.R
import com.tencent.start.di.InstanceCollection
import com.tencent.start.pc.data.VmConfigInfo
import game.search.GameStatus
import me.tatarka.bindingcollectionadapter2.ItemBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import viewmodel2.BaseViewModel2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The cloud-PC home tab's model: the user's desktops, a card each (the card's button launches its
 * desktop as the launch route does, its GPU value tells the GPU's description, a desktop under the
 * platform's maintenance shows until when), and whether the tab's load of the desktop list failed,
 * with the error panel's refresh that loads it again.
 */
class ObnoDexHomeViewModel(instance: InstanceCollection) : BaseViewModel2(instance), KoinComponent {
    private val stateHolder: ObnoDexStateHolder by inject()
    private val pageManager: ObnoDexPageManager by inject()

    val desktops = ObservableArrayList<VmConfigInfo>()
    val desktopBinding = ItemBinding.of<VmConfigInfo>(BR.vmProductInfo, R.layout.obnodex_layout_home_top_item)
    val loadFailed = ObservableBoolean()
    val refreshCommand = ObservableField(BindingCommand { loadData() })

    /** Whether the page's last read of the desktops worked (the error panel shows while it failed). */
    val desktopsLoaded get() = pageManager.desktopsLoaded

    /** Reads the desktops that the platform offers again, as the page does when it shows. */
    fun loadData() = pageManager.loadDesktops()

    /** The desktop list came: a card each, with its commands, and each desktop's maintenance status. */
    fun showDesktops() {
        val configs = vmDataComponent.getConfigList()
        configs.forEach { config ->
            config.statusSubscriber = BooleanCommand { gameId ->
                StartRoute.openPage(applicationContext, RouteConstant.CLOUD_PC_LAUNCH_DESKTOP_PATH, mapOf("gameId" to gameId))
            }
            config.statusObserver = BooleanCommand { gpuDesc -> stateHolder.toastMessage.value = gpuDesc }
            PluginManager().queryGameStatus(config.gameId, ObnoDexLaunchViewModel.BUSINESS_ID) { status, until ->
                config.isDesktopMaintain.set(status != GameStatus.NORMAL)
                if (status != GameStatus.NORMAL) {
                    val format = SimpleDateFormat(applicationContext.getString(R.string.maintain_time_format), Locale.getDefault())
                    config.desktopMaintainTimeInfo.set(format.format(Date(until)))
                }
            }
        }
        desktops.clear()
        desktops.addAll(configs)
    }

    /** The desktop's quick-launch entries changed: the desktop is asked for them again. */
    fun refreshQuickLaunch() = api.refreshQuickLaunch()
}
