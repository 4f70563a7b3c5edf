package app.queue2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import app.binding.BindingCommand

/** The queue page's configured button: shown or not, its title, colours, target url and click. */
class AdInfo {
    val showButton = ObservableBoolean(false)
    val buttonTitle = ObservableField<String>()
    val buttonTitleColor = ObservableField<String>()
    val buttonBgColor = ObservableField<String>()
    val jumpUrl = ObservableField<String>()
    val clickCommand = ObservableField<BindingCommand>()
}
