/*
 * Holds the bindable state for a menu screen. This covers the item list and its row binding, a set
 * of click commands, texts and visibility flags. Callers fill the list through setMenuItems and
 * install each action through its setter. updateVersionText reads applicationContext and
 * userRepository from the base class, so it needs the InstanceCollection constructor path to have
 * run. The deviceMatrix value is stored but not read here.
 */
package viewmodel2

import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.download2.DeviceInfo
import app.download2.SystemUtils
import com.tencent.start.AppResources
import com.tencent.start.BR
import com.tencent.start.di.InstanceCollection
import com.tencent.start.entry.CoreApplication
import app.binding.BindingCommand
import app.binding.Pair2
import game.search.MenuItem
import me.tatarka.bindingcollectionadapter2.ItemBinding

class MainMenuViewModel(
    val instance: InstanceCollection,
    val deviceMatrix: DeviceInfo
) : BaseViewModel2(instance) {
    val menuItems = ObservableArrayList<MenuItem>()
    /**
     * Binds each MenuItem in menuItems to the BR.menu variable of the item_menu layout, so a bound
     * adapter inflates one such row per entry.
     */
    val menuItemBinding: ItemBinding<MenuItem> =
        ItemBinding.of(
            BR.menu,
            AppResources.LayoutIds.item_menu
        )
    val versionText = ObservableField<String>()
    val clickCommand = ObservableField<BindingCommand>()
    val settingsCommand = ObservableField<BindingCommand>()
    val refreshCommand = ObservableField<BindingCommand>()
    val exitCommand = ObservableField<BindingCommand>()
    val downloadCommand = ObservableField<BindingCommand>()
    val updateCommand = ObservableField<BindingCommand>()
    val reportCommand = ObservableField<BindingCommand>()
    /**
     * This field is nullable and starts as null. setMenuSelection accepts only a non-null pair, so
     * clearing it means calling set(null) on the field directly.
     */
    val menuSelection = ObservableField<Pair2<String, Int>?>()
    val menuVisible = ObservableBoolean(true)
    val loadingVisible = ObservableBoolean(false)
    val titleText = ObservableField<String>()
    val subtitleText = ObservableField<String>()
    val headerText = ObservableField<CharSequence>()
    val footerText = ObservableField<CharSequence>()
    val tipText = ObservableField<CharSequence>()
    /**
     * The boolean flags here start false, except menuVisible, which starts true; the text fields
     * start empty.
     */
    val loginEnabled = ObservableBoolean(false)
    val clickLoginCommand = ObservableField<BindingCommand>()
    val joinQQGroupCommand = ObservableField<BindingCommand>()
    val clickVipAndSvipSwitchCommand = ObservableField<BindingCommand>()
    val clickMyGameCommand = ObservableField<BindingCommand>()
    val clickPointMallCommand = ObservableField<BindingCommand>()
    val vipExpireDateStr1 = ObservableField<String>()
    val vipExpireDateStr2 = ObservableField<String>()
    val isExpire = ObservableBoolean(false)
    val vipIconVisible = ObservableBoolean(false)
    val vipBuyGuideVisible = ObservableBoolean(false)
    val generalTimeInfo = ObservableField<CharSequence>()
    val exclusiveTimeInfo = ObservableField<CharSequence>()
    val pintsDataInfo = ObservableField<CharSequence>()

    fun setMenuSelection(command: Pair2<String, Int>) {
        menuSelection.set(command)
    }

    fun setClickCommand(command: BindingCommand) {
        clickCommand.set(command)
    }

    fun setSettingsCommand(command: BindingCommand) {
        settingsCommand.set(command)
    }

    fun setDownloadCommand(command: BindingCommand) {
        downloadCommand.set(command)
    }

    fun setUpdateCommand(command: BindingCommand) {
        updateCommand.set(command)
    }

    fun setReportCommand(command: BindingCommand) {
        reportCommand.set(command)
    }

    fun setExitCommand(command: BindingCommand) {
        exitCommand.set(command)
    }

    fun setRefreshCommand(command: BindingCommand) {
        refreshCommand.set(command)
    }

    /**
     * Clears before adding, so the list is replaced rather than appended to, and an empty input
     * leaves an empty menu. ObservableArrayList reports the clear and the add as two separate
     * changes.
     */
    fun setMenuItems(menus: List<MenuItem>) {
        menuItems.clear()
        menuItems.addAll(menus)
    }

    fun updateVersionText() {
        // The text is rebuilt from scratch on each call, so repeated calls never repeat parts. For
        // example, an inactive user gets only the formatted app version, while an active user with
        // a plugin version gets the app version followed by the formatted plugin version.
        val builder = StringBuilder()
        builder.append(
            this.applicationContext.getString(
                AppResources.StringIds.version_name_format,
                SystemUtils.versionName
            )
        )
        // The plugin version is only shown when the user repository reports active
        if (this.userRepository.isActive()) {
            val version = CoreApplication.INSTANCE.getPluginVersionName()
            // TextUtils.isEmpty is true for both null and "", so in either case the plugin part is
            // left out and the app version stands alone.
            if (!TextUtils.isEmpty(version)) {
                builder.append(
                    this.applicationContext.getString(
                        AppResources.StringIds.plugin_version_format,
                        version
                    )
                )
            }
        }
        // Set once at the end, so observers see the finished string in a single change rather than
        // each part separately.
        this.versionText.set(builder.toString())
    }
}
