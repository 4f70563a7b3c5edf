/*
 * Immutable item data with a name, a solution id and two ObservableField command slots whose
 * contents can change and notify observers.
 */
package app.game2

import android.view.View
import androidx.databinding.ObservableField
import app.binding.BooleanCommand
import app.binding.Pair2

data class EditMyControlTemplateItem(
        val name: String,
        val solutionId: Int,
        val editCommand: ObservableField<BooleanCommand<Int>>,
        val moreCommand: ObservableField<Pair2<View, Int>>
)
