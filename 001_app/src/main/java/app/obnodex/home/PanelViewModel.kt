package app.obnodex.home

import androidx.databinding.ObservableField
import app.binding.BindingCommand
import com.tencent.start.di.InstanceCollection
import org.koin.core.component.KoinComponent
import viewmodel2.BaseViewModel2

/**
 * Every field starts null, so the bound panel shows no text, color or action until each is set.
 */
class PanelViewModel(val instance: InstanceCollection) : BaseViewModel2(instance), KoinComponent {

    val titleText = ObservableField<CharSequence>()
    val subtitleText = ObservableField<CharSequence>()
    val hintText = ObservableField<CharSequence>()
    val titleColor = ObservableField<Int>()
    val subtitleColor = ObservableField<Int>();
    val action = ObservableField<BindingCommand>()

}
