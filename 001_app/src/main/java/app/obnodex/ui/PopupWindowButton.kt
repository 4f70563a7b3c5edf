/*
 * Immutable description of one popup window button, with equality by value.
 */
package app.obnodex.ui

data class PopupWindowButton(
    val name: String,
    val type: String,
    val target: String,
    val index: Int,
    val style: String,
)
