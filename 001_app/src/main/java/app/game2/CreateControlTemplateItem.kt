/*
 * Immutable value holder for a control template item: name, ownership flag, two ids and a command.
 */
package app.game2

import app.binding.TriBindingCommand as Triple

data class CreateControlTemplateItem(
        val itemName: String,
        val isOwnedByMe: Boolean,
        val currentControlId: Int,
        val ancestorId: Int,
        val commandAction: Triple<Boolean, Int, Int>
)
