package app.obnodex.home

import androidx.databinding.ObservableField
import app.binding.BindingCommand
import app.obnodex.model.UserPCAssets
import com.tencent.start.R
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

    // the cloud-PC side menu's foot (CountdownBinding): the user's free time and coins, the disk's expiry and the coins' button
    val freeTimeLeft = ObservableField<CharSequence>()
    val diamondLeft = ObservableField<CharSequence>()
    val diskExpireTime = ObservableField<CharSequence>()
    val colorRes = ObservableField<Int>()
    val bgRes = ObservableField<Int>()
    val rechargeCommand = ObservableField<BindingCommand>()

    /** The user's cloud-PC assets as the platform last told them. */
    fun updateAssets(assets: UserPCAssets) {
        freeTimeLeft.set(applicationContext.getString(R.string.side_menu_free_time, assets.freeTimeLeftMinute))
        diamondLeft.set(applicationContext.getString(R.string.side_menu_coins, assets.diamondLeft))
    }
}
