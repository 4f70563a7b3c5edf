package app.components

/**
 * Immutable value holding one bottom tab's name, compared by that name.
 */
data class BottomTabItem(val name: String)
