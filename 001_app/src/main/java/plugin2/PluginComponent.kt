package plugin2

import android.app.Activity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.BindingCommand
import java.lang.ref.WeakReference

/**
 * The plugin-update prompt's host: every started screen but the splash attaches itself, and
 * detaches when it stops. The prompt (dialog_plugin_upgrade, PluginUpdateBinding2) shows its
 * title, description, content, download progress and its ignore, right and app-upgrade buttons.
 */
class PluginComponent {
    private var host: WeakReference<Activity>? = null

    val updateTitle = ObservableField<String>()
    val updateDesc = ObservableField<String>()
    val updateDescVisible = ObservableBoolean()
    val updateContent = ObservableField<String>()
    val updateContentVisible = ObservableBoolean()
    val progressValue = ObservableInt()
    val updateProgressBarVisible = ObservableBoolean()
    val updateBtnLayoutVisible = ObservableBoolean()
    val updateLeftBtnVisible = ObservableBoolean()
    val ignoreCommand = ObservableField<BindingCommand>()
    val rightBtnValue = ObservableField<String>()
    val rightBtnCommand = ObservableField<BindingCommand>()
    val upgradeAppVisible = ObservableBoolean()
    val upgradeAppBtnCommand = ObservableField<BindingCommand>()

    fun attach(activity: Activity) {
        host = WeakReference(activity)
    }

    fun detach(activity: Activity) {
        if (host?.get() === activity) {
            host = null
        }
    }
}
