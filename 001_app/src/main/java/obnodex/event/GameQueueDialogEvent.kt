/*
 * Carries a dialog type whose default of 0 lies outside the companion constants 1 to 4.
 */
package obnodex.event

data class GameQueueDialogEvent(
    val type: Int = 0,
) {
    companion object {
        const val DIALOG_TYPE_ONE = 1
        const val DIALOG_TYPE_TWO = 2
        const val DIALOG_TYPE_THREE = 3
        const val DIALOG_TYPE_FOUR = 4
    }
}
