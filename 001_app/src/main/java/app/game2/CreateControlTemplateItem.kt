package app.game2

import app.binding.Triple

/**
 * One row when creating a control template; command holds one Boolean and two Ints.
 */
data class CreateControlTemplateItem(
        val name: String,
        val isMyControl: Boolean,
        val currentId: Int,
        val myAncestorId: Int,
        val command: Triple<Boolean, Int, Int>
)
