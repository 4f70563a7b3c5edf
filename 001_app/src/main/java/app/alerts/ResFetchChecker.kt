package app.alerts

/**
 * Hears what the user does with an operating or queue dialog (OperatingDialogs.kt): the dialog
 * showed, its first or second button, its close button, its image or its switch turned on. Each
 * caller takes the ones it needs.
 */
interface ResFetchChecker {
    fun onShow() {}

    fun onConfirm() {}

    fun onCancel() {}

    fun onClose() {}

    fun onAction() {}
}
