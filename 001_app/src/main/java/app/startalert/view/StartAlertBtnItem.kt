/*
 * Describes one footer button: its label, an optional primary flag and an optional click handler.
 */
package app.startalert.view

data class StartAlertBtnItem(
    var text: String,
    var primary: Boolean?,
    var handler: (() -> Boolean)? = null,
)
