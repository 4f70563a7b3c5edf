package ui.sliderpage

import com.tencent.kuikly.core.base.ViewContainer as e2_2

/**
 * Adds a new SliderPageView to this container and passes init to l3 to configure it.
 */
fun e2_2<*, *>.sliderPage(init: SliderPageView.() -> Unit) {
    l3(SliderPageView(), init)
}
