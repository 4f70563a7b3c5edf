/*
 * Immutable value pairing two integer ids with a BindingCommand, compared by value.
 */
package game.search

import app.binding.BindingCommand

data class GameMenuItem(val iconId: Int, val textId: Int, val clickCommand: BindingCommand)
