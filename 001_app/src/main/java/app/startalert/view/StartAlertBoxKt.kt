package app.startalert.view

import h8.BodyBuilder

fun BodyBuilder<*, *>.startAlertBox(init: StartAlertView.() -> Unit) {
    // Builds a StartAlertView, not the StartAlertAniBoxView used by startAlertAniBox.
    l3(StartAlertView(), init)
}
