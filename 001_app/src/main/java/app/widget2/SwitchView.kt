/*
 * Sets up a switch widget by saving each setting as a string attribute under a fixed key on
 * BaseView. Each setter returns the same instance, so calls can be chained.
 */
package app.widget2

import view.BaseView
import view.ColorValue

class SwitchView : BaseView() {
    fun setEnabled(enabled: Boolean): SwitchView {
        // The Boolean is saved as the text "true" or "false".
        this.setAttribute("enabled", enabled.toString())
        return this
    }

    fun setOn(isOn: Boolean): SwitchView {
        this.setAttribute("isOn", isOn.toString())
        return this
    }

    fun setOnColor(color: ColorValue): SwitchView {
        // The color is saved in whatever form ColorValue.toString gives.
        this.setAttribute("onColor", color.toString())
        return this
    }

    fun setThumbColor(color: ColorValue): SwitchView {
        this.setAttribute("thumbColor", color.toString())
        return this
    }

    fun setUnOnColor(color: ColorValue): SwitchView {
        this.setAttribute("unOnColor", color.toString())
        return this
    }
}
