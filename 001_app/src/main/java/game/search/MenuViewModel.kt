/*
 * Observable state for a menu with five command slots, an expanded flag that starts false and an
 * enabled flag that starts true.
 */
package game.search

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BindingCommand

class MenuViewModel {
    var expanded = ObservableBoolean(false)
    /**
     * Each slot stays empty until a command is set.
     */
    val firstCommand = ObservableField<BindingCommand>()
    val secondCommand = ObservableField<BindingCommand>()
    val thirdCommand = ObservableField<BindingCommand>()
    val fourthCommand = ObservableField<BindingCommand>()
    val fifthCommand = ObservableField<BindingCommand>()
    val enabled = ObservableBoolean(true)
}
