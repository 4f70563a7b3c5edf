/*
 * A footer item holding only the command it runs.
 */
package game.search

import app.binding.BindingCommand

data class SearchItemFooter(
    val clickCommand: BindingCommand
)
