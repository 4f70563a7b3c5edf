package com.tencent.start.pc.data

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.BooleanCommand
import com.tencent.start.AppResources
import org.koin.core.component.KoinComponent

data class VmConfigInfo(
        val gameId: String,
        val vmTypeName: String = "",
        val logoRes: String,
        val bgRes: String,
        @get:JvmName("getBgThemeValue") val bgTheme: Int = 0,
        val price: Int = -1,
        val crossPrice: Int,
        val gpuLevel: String,
        val gpuDesc: String,
        @get:JvmName("isOtherSettingSwitch") val otherSettingSwitch: Boolean,
        val otherSettingTitle: String,
        val otherSettingDesc: String
) : KoinComponent {
    var statusObserver: BooleanCommand<String>? = null
    var statusSubscriber: BooleanCommand<String>? = null

    val loadingText = ObservableField<CharSequence>()
    val visible = ObservableBoolean()
    val tipText = ObservableField<CharSequence>()
    val priceDataValue = ObservableField<CharSequence>(price.toString())

    /** Set by the home tab from the platform's maintenance status: under maintenance, and until when. */
    val isDesktopMaintain = ObservableBoolean()
    val desktopMaintainTimeInfo = ObservableField<CharSequence>()

    /**
     * Mirrors every assignment into statusField so bound views and statusDescResId see the new value.
     */
    var status: String = ""
        set(value) {
            field = value
            statusField.set(value)
        }

    /**
     * Starts from the initial status; the property initializer sets the backing field directly and
     * never runs the setter.
     */
    private val statusField = ObservableField(status)
    /**
     * The status's text (a string id), on the card's button. Depends on statusField, so binding
     * re-reads it whenever status changes. Null or unknown status maps to the default text.
     */
    val statusDescResId = object : ObservableInt(statusField) {
        override fun get(): Int {
            statusField.get() ?.let {
                return when (it) {
                    "launch" -> AppResources.ColorIds.statusLaunch
                    "running", "ready" -> AppResources.ColorIds.statusActive
                    else -> AppResources.ColorIds.statusDefault
                }
            }
            return AppResources.ColorIds.statusDefault
        }
    }

    fun clearStatus() {
        status = ""
    }

}
