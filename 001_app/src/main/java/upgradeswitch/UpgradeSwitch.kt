package upgradeswitch

import app.obnodex.ObnoDexGeneralCloudSwitch
import org.koin.core.context.GlobalContext
import report2.BeaconApi

/**
 * The cloud switch that lets the upgrade check offer plug-in upgrades besides app upgrades.
 */
object UpgradeSwitch {
    private const val KEY = "android-phone-plugin-upgrade-switch"

    fun isPluginUpgradeEnabled(): Boolean =
        GlobalContext.get().get<ObnoDexGeneralCloudSwitch>().getBooleanConfig(KEY, false)

    fun reportSwitch() {
        GlobalContext.get().get<BeaconApi>().reportEvent(
            29003, 0, mapOf("plugin_upgrade" to if (isPluginUpgradeEnabled()) "1" else "0")
        )
    }
}
