/*
 * Immutable record pairing display fields (position, color, type, name, target) with a
 * BindingCommand.
 */
package game.search

import app.binding.BindingCommand

/**
 * Generated equals and hashCode include jumpCommand, not only the display fields.
 */
data class HotSearchItem(
    val position: String,
    val color: Int,
    val type: Int,
    val name: String,
    val target: String,
    val jumpCommand: BindingCommand
)
