/*
 * Holds one selectable solution entry whose selected, append-entry and recent-use flags are
 * observable, so data-bound views update when they change.
 */
package app.game2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BooleanCommand

/**
 * Only editClickCommand is required; chooseCommand and longClickCommand may be null, and
 * isRecentUse is a var, so its observable itself can be swapped.
 */
data class MenuSolutionItem(val solutionId: Int, val solutionName: String, val selected: ObservableBoolean,
                            val isAppendEntry: ObservableBoolean,
                            val chooseCommand: ObservableField<BooleanCommand<Int>>?,
                            val editClickCommand: ObservableField<BooleanCommand<Int>>,
                            val longClickCommand: ObservableField<BooleanCommand<Int>>? = null,
                            val exeName: String = "", var isRecentUse: ObservableBoolean = ObservableBoolean(false)
)
