package app.toast

/**
 * Told when a toast has been put on screen.
 */
fun interface SwitchPanelBindingBase {
    fun onShow()
}
