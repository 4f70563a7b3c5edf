/*
 * Passes queue-screen data from data binding to a QueueIngLayout in a single bindQueueData call.
 */
package app.binding2

import androidx.databinding.BindingAdapter
import com.tencent.start.common.view.QueueIngLayout
import com.tencent.start.vo.GameItem
import app.queue2.AdInfo
import app.queue2.ChannelSort
import app.queue2.QueueViewState
import game.search.MenuViewModel

/**
 * 排队期间View的BindingAdapter,主要负责数据绑定
 *
 */
object QueueIngLayoutBindingAdapter {

    @JvmStatic
    @BindingAdapter(value = ["queueGameItem", "gameItem", "queueAdItem", "queueConfigItem", "queueFlipperData"], requireAll = false)
    fun setQueueData(view: QueueIngLayout, queueGameItem: MenuViewModel? = null,
                     gameItem: GameItem?,
                     queueAdItem: ChannelSort?,
                     queueConfigItem: AdInfo?,
                     queueFlipperData: QueueViewState?) {
        // Any subset of the five attributes may be bound. Nothing is forwarded until queueGameItem
        // is non-null, and then the other four values are passed as they are, possibly null.
        queueGameItem?.apply {
            view.bindQueueData(this,
                gameItem,
                queueAdItem,
                queueConfigItem,
                queueFlipperData)
        }
    }

}
