package com.tencent.start.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.auth.UserAuthManager
import app.coupon2.CouponManager
import app.game.queue.GameQueueComponent
import app.queue2.AdInfo
import app.queue2.ChannelSort
import app.queue2.QueueViewState
import app.ui.binding.QueueBinding2
import com.tencent.start.vo.GameItem
import game.search.MenuViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The queue page's panel: the launch page's queue panel (the queue's place, the scene-task ad, the
 * configured button, the flipper and the queue commands), fed with the page's states and, as the
 * launch page feeds it, the queue, the user's coupons and VIP state.
 */
class QueueIngLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), KoinComponent {
    private val panel = QueueBinding2.inflate(LayoutInflater.from(context), this, true)

    fun bindQueueData(menu: MenuViewModel, gameItem: GameItem?, adItem: ChannelSort?, configItem: AdInfo?, flipperData: QueueViewState?) {
        if (panel.queueTipsInfo == null) {
            panel.setQueueTipsInfo(get<GameQueueComponent>())
            panel.setQueueConfig(get<CouponManager>())
            panel.setWatchAdInfo(get<UserAuthManager>())
        }
        panel.setQueueItem(menu)
        panel.setGameItem(gameItem)
        panel.setChannelSort(adItem)
        panel.setAdInfo(configItem)
        panel.setTipsInfo(flipperData)
    }
}
