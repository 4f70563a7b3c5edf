package com.tencent.start.pc.common.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.BindingCommand
import app.obnodex.home.PanelViewModel
import app.ui.binding.BottomTipsBinding
import com.tencent.start.pc.web.CoinsActivity.Companion.openCoinsActivity
import obnodex.event.ObnoDexEventStrategyQueryResponseV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The place at the foot of the cloud-PC side menu, under its items (obnodex_layout_side_menu_bottom_view):
 * the user's free time and coins, as the desktop's strategy answer (status 216, cmd 101) tells them, and a
 * button to the coin page.
 */
class SideMenuBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    val model = PanelViewModel(get())

    init {
        model.rechargeCommand.set(BindingCommand { (context as? Activity)?.openCoinsActivity() })
        BottomTipsBinding.inflate(LayoutInflater.from(context), this, true).setModel(model)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStrategyQueryResponse(event: ObnoDexEventStrategyQueryResponseV2) {
        event.userPCAssets?.let { model.updateAssets(it) }
    }
}
