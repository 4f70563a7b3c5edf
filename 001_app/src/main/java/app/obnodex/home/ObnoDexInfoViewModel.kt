/*
 * Builds the observable menu rows and the summary text for a bound info screen. Each update method
 * wraps a fixed icon resource, a label resource, optional description text and some of the command
 * fields into a new MenuItem, then sets it into that row's own field. A command field is read only
 * when its row is built, so it must be assigned before the matching update call, or the row keeps
 * null. The summary joins an app version line with an SDK version and build line.
 */
package app.obnodex.home

import androidx.databinding.ObservableField
import app.binding.BindingCommand
import app.download2.SystemUtils
import app.game2.MenuItem
import com.tencent.start.AppResources
import com.tencent.start.di.InstanceCollection
import viewmodel2.BaseViewModel2

class ObnoDexInfoViewModel(val instance: InstanceCollection) : BaseViewModel2(instance) {

    var firstItem = ObservableField<MenuItem>()
    var secondItem = ObservableField<MenuItem>()
    var thirdItem = ObservableField<MenuItem>()
    var fourthItem = ObservableField<MenuItem>()
    var fifthItem = ObservableField<MenuItem>()
    var sixthItem = ObservableField<MenuItem>()
    val summary = ObservableField<String>()
    /**
     * Reassigning a command after its row is built has no effect until that row's update method
     * runs again.
     */
    var firstCommand: BindingCommand? = null
    var secondCommand: BindingCommand? = null
    var thirdCommand: BindingCommand? = null
    var fourthCommand: BindingCommand? = null
    var fifthCommand: BindingCommand? = null
    var sixthCommand: BindingCommand? = null
    /**
     * seventhCommand is handed to the sixth row as its second command, after sixthCommand.
     */
    var seventhCommand: BindingCommand? = null
    var eighthCommand: BindingCommand? = null

    /**
     * The first row is built with the final flag true, while rows two to six pass false.
     */
    fun updateFirstItem(descContent: CharSequence = "") {
        firstItem.set(
            MenuItem(
                AppResources.DrawableRes.ICON_FIRST,
                AppResources.ColorIds.LABEL_FIRST, descContent, firstCommand, null, true
            )
        )
    }

    fun updateSecondItem(descContent: CharSequence = "") {
        secondItem.set(
            MenuItem(
                AppResources.DrawableRes.ICON_SECOND,
                AppResources.ColorIds.LABEL_SECOND, descContent, secondCommand, null, false
            )
        )
    }

    fun updateThirdItem(descContent: CharSequence = "") {
        thirdItem.set(
            MenuItem(
                AppResources.DrawableRes.ICON_THIRD,
                AppResources.ColorIds.LABEL_THIRD, descContent, thirdCommand, null, false
            )
        )
    }

    /**
     * The fourth and fifth rows always get an empty description, so they take no text argument.
     */
    fun updateFourthItem() {
        fourthItem.set(
            MenuItem(
                AppResources.DrawableRes.ICON_FOURTH,
                AppResources.ColorIds.LABEL_FOURTH, "", fourthCommand, null, false
            )
        )
    }

    fun updateFifthItem() {
        fifthItem.set(
            MenuItem(
                AppResources.DrawableRes.ICON_FIFTH,
                AppResources.ColorIds.LABEL_FIFTH, "", fifthCommand, null, false
            )
        )
    }

    fun updateSixthItem(descContent: String = "") {
        sixthItem.set(
            MenuItem(
                AppResources.DrawableRes.ICON_SIXTH,
                AppResources.ColorIds.LABEL_SIXTH, descContent, sixthCommand, seventhCommand, false
            )
        )
    }

    /**
     * Formats the app version name into the title resource and the SDK version and build into the
     * detail resource, then joins them with one newline into a two-line summary.
     */
    fun updateSummary() {
        val header = applicationContext.getString(
            AppResources.ColorIds.SUMMARY_TITLE,
            SystemUtils.getVersionName()
        )
        val version = applicationContext.getString(
            AppResources.ColorIds.SUMMARY_DETAIL,
            obnoDexCloudApi.getSdkVersion(),
            obnoDexCloudApi.getSdkBuild()
        )
        val builder = StringBuilder(header)
        builder.append("\n").append(version)
        summary.set(builder.toString())
    }
}
