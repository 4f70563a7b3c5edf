/*
 * Observable state for data binding: two flags that start false, and fields for a title list and
 * two commands that stay empty until set.
 */
package app.queue2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import app.binding.BooleanCommand

class QueueViewState {
    val showFlipper = ObservableBoolean(false)
    val paused = ObservableBoolean(false)

    var titles: ObservableField<List<String>> = ObservableField()

    val showCommand: ObservableField<BooleanCommand<Int>> = ObservableField()
    val clickCommand: ObservableField<BooleanCommand<Int>> = ObservableField()
}
