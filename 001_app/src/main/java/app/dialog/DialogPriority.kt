package app.dialog

/**
 * The order in which StartDialogManager shows queued dialogs: a lower ordinal first. A
 * TOP_INNER_DIALOG is shown at once, outside the queues; TOP dialogs have their own queue.
 */
enum class DialogPriority {
    TOP_INNER_DIALOG,
    TOP,
    USER_CLICK,
    ONE,
    TWO
}
