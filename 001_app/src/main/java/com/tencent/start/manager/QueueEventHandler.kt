package com.tencent.start.manager

import com.tencent.start.entry.CoreApplication
import com.tencent.start.base.repository.GameInfoRepository
import com.tencent.start.game.queue.GameQueueComponent
import com.tencent.start.game.queue.state.QueueStatusChecker
import com.tencent.start.game.queue.data.QueueData
import com.tencent.start.floating.FloatManager
import com.tencent.start.floating.FloatType

internal class QueueEventHandler(
    val manager: UserAuthManager,
    val queueComponent: GameQueueComponent
) : (QueueData?, Int, Int, Int) -> Unit {

    private var removeLastObserver: (() -> Unit)? = null

    override fun invoke(
        data: QueueData?,
        status: Int,
        index: Int,
        waitTime: Int
    ) {
        onQueueStatus(data, status, index, waitTime)
    }

    fun onQueueStatus(
        data: QueueData?,
        status: Int,
        queueIndex: Int,
        queueCount: Int
    ) {
        // Null data or a state that isn't queuing is ignored. Each queuing update shows the queue
        // float and attaches a new forever observer to this game's info query, removing the one
        // the previous update attached.
        data?.takeIf { QueueStatusChecker.isQueuing(it.state) }?.let { queueData ->
            val gameId = queueData.gameId
            manager.getKoin().get<FloatManager>().show(true, FloatType.QUEUE)
            val gameInfo = manager.getKoin().get<GameInfoRepository>()
                .queryGameInfo(gameId, CoreApplication.INSTANCE.pluginVersionName)
            val observer = GameInfoObserver(gameId, this)
            removeLastObserver?.invoke()
            gameInfo.observeForever(observer)
            removeLastObserver = { gameInfo.removeObserver(observer) }
        }
    }
}
