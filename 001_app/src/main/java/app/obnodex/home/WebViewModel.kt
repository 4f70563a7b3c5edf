/*
 * Holds the observable state of an in-app web page screen for data binding: content, loading and
 * error visibility, navigation flags, title and URL text, icon and color resource ids, zoom, and
 * the commands wired to toolbar buttons. The host installs the commands through the set methods.
 * It switches screen states with showLoading, showErrorPage and showNoNetwork, each of which
 * writes shown, loading and refreshing together. Icon and color ids default to 0, and zoom
 * defaults to 1f.
 */
package app.obnodex.home

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BindingCommand
import com.tencent.start.AppResources
import com.tencent.start.di.InstanceCollection
import java.util.Locale
import viewmodel2.BaseViewModel2

/**
 * Page text comes from applicationContext, which is provided by BaseViewModel2.
 */
class WebViewModel(val instance: InstanceCollection) : BaseViewModel2(instance) {

    val shown = ObservableBoolean(true)
    val loading = ObservableBoolean(false)
    val backEnabled = ObservableBoolean(false)
    val forwardEnabled = ObservableBoolean(false)
    val errorShown = ObservableBoolean(false)
    val refreshing = ObservableBoolean(false)
    val titleText = ObservableField<String>()
    val urlText = ObservableField<String>()
    val backAction = ObservableField<BindingCommand>()
    val reloadAction = ObservableField<BindingCommand>()
    val stopAction = ObservableField<BindingCommand>()
    val forwardAction = ObservableField<BindingCommand>()
    val homeAction = ObservableField<BindingCommand>()
    val menuAction = ObservableField<BindingCommand>()
    val fullscreen = ObservableBoolean(false)
    val toolbarVisible = ObservableBoolean(false)
    val subtitleText = ObservableField<String>()
    val progress = ObservableField<Int>()
    val hintText = ObservableField<String>()
    val closeable = ObservableBoolean(false)
    val urlSuffix = ObservableField<String>("")
    val titleColor = ObservableField<Int>(0)
    val leftIcon = ObservableField<Int>(0)
    val rightIcon = ObservableField<Int>(0)
    val zoom = ObservableField<Float>(1f)
    val titleAction = ObservableField<BindingCommand>()
    val topIcon = ObservableField<Int>(0)
    val bannerRes = ObservableField<Int>(0)
    val extraIcon = ObservableField<Int>(0)

    fun setReloadAction(command: BindingCommand) {
        reloadAction.set(command)
    }

    fun setForwardAction(command: BindingCommand) {
        forwardAction.set(command)
    }

    fun setStopAction(command: BindingCommand) {
        stopAction.set(command)
    }

    fun setBackAction(command: BindingCommand) {
        backAction.set(command)
    }

    fun setMenuAction(command: BindingCommand) {
        menuAction.set(command)
    }

    fun setHomeAction(command: BindingCommand) {
        homeAction.set(command)
    }

    /**
     * The loading state hides the page content and clears refreshing, so only the loading
     * indicator's flag is true.
     */
    fun showLoading() {
        shown.set(false)
        loading.set(true)
        refreshing.set(false)
    }

    // Titles that are really URLs are ignored
    fun setUrl(title: String) {
        val lowerTitle = title.lowercase(Locale.ROOT)
        if (lowerTitle.startsWith("http")) {
            return
        } else {
            this.urlText.set(title)
        }
    }

    fun showErrorPage() {
        // The error page writes its title into urlText and its message into titleText, using
        // string ids read from AppResources.ColorIds.
        urlText.set(applicationContext.getString(AppResources.ColorIds.load_error_title))
        titleText.set(applicationContext.getString(AppResources.ColorIds.load_error_text))
        shown.set(false)
        loading.set(false)
        // The error state is the only one that sets refreshing to true, with content and loading
        // both off.
        refreshing.set(true)
    }

    fun showNoNetwork() {
        urlText.set(applicationContext.getString(AppResources.ColorIds.no_network_title))
        // Unlike the error page, this keeps shown true and leaves titleText unchanged.
        shown.set(true)
        loading.set(false)
        refreshing.set(false)
    }

}
