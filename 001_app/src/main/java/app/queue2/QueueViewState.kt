package app.queue2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import app.binding.BooleanCommand

class QueueViewState {
    val queuing = ObservableBoolean(false)
    val loading = ObservableBoolean(false)

    var tags: ObservableField<List<String>> = ObservableField()

    /**
     * Both fields hold null until first set, so observers must handle an empty value.
     */
    val position: ObservableField<BooleanCommand<Int>> = ObservableField()
    val estimate: ObservableField<BooleanCommand<Int>> = ObservableField()
}
