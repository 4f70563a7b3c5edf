package ui.sliderpage

import h8.e2_2

/**
 * Builder DSL entry: passes a fresh SliderPageView and init to l3.
 */
fun e2_2<*, *>.sliderPage(init: SliderPageView.() -> Unit) {
    l3(SliderPageView(), init)
}
