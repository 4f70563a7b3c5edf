/*
 * Writes animation settings under fixed property keys through the inherited setProp. Only autoPlay
 * goes through toPropValue first.
 */
package app.ui

import app.view.ViewProps
import app.view.toPropValue

internal class AnimationView : ViewProps() {
    fun setAutoPlay(value: Boolean) {
        setProp("autoPlay", toPropValue(value))
    }

    fun setRepeatCount(value: Int) {
        setProp("repeatCount", value)
    }

    fun setSrc(src: String) {
        setProp("src", src)
    }


}
