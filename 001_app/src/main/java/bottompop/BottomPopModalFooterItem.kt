/*
 * One footer button: its label, primary flag and optional click handler returning Boolean.
 */
package bottompop

data class BottomPopModalFooterItem(
    val label: String,
    val primary: Boolean = false,
    val clickHandler: (() -> Boolean)?,
)
