package app.queue2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import app.binding.BindingCommand
import app.binding.BooleanCommand

/** The queue page's scene-task ad panel: its task, text, visibility, reverse animation and commands. */
class ChannelSort {
    val adVisible = ObservableBoolean(true)
    val needReverseAd = ObservableBoolean(false)
    val startAnim = ObservableBoolean(false)
    val showReverse = ObservableBoolean(false)
    val taskId = ObservableField<String>()
    val sceneDesc = ObservableField<String>()
    val adClickCommand = ObservableField<BooleanCommand<String>>()
    val adCloseCommand = ObservableField<BindingCommand>()
}
