/*
 * Open base class giving search result items an observable showResult flag for data binding.
 */
package game.search

import androidx.databinding.ObservableBoolean

/**
 * SearchResultLevelBItem overrides showResult and passes the same value into this constructor.
 */
open class ShowResultHolder(
        open var showResult: ObservableBoolean
)
