package app.alerts

/**
 * Hears what the user does with an operating or queue dialog (OperatingDialogs.kt) or a game pop-up
 * (GamePopupWindowDialogs.kt): the dialog showed, its first or second button, its close button (a game
 * pop-up's with its X target, also when it closes itself), its image or its switch turned on. Each
 * caller takes the ones it needs.
 */
interface ResFetchChecker {
    fun onShow() {}

    fun onConfirm() {}

    fun onCancel() {}

    fun onClose() {}

    fun onAction() {}

    fun onClose(xAction: String) {}

    fun onImageClick() {}

    fun onFirstButtonClick() {}

    fun onSecondButtonClick() {}
}
