package app.viewitem

import androidx.databinding.ObservableField
import app.binding.BindingCommand
import app.binding.BooleanCommand

/** What a queue or title dialog shows (its title and text) and what its two buttons run. */
class DialogQueueModel {
    val title = ObservableField<String>()
    val content = ObservableField<String>()
    val firstButtonCommand = ObservableField<BindingCommand>()
    val secondButtonCommand = ObservableField<BooleanCommand<DialogQueueModel>>()
}
