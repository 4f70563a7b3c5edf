/*
 * Watches a game info query for one game. A successful result loads the game's detail from
 * GameRepository on the IO dispatcher. It then builds a GameItem on the main dispatcher and
 * enqueues it on the handler's queue component. An error whose code, message and extra match
 * DataErrorMatcher triggers onAuthFailed on UserAuthManager. Any other status is ignored.
 */
package com.tencent.start.manager

import androidx.lifecycle.Observer
import com.tencent.start.repository.GameRepository
import com.tencent.start.model.GameItem
import com.tencent.start.base.common.data.DataResource
import com.tencent.start.base.common.data.DataStatus
import com.tencent.start.base.common.error.DataErrorMatcher
import com.tencent.start.base.db.GameInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class GameInfoObserver(
    private val gameId: String,
    private val handler: QueueEventHandler
) : Observer<DataResource<GameInfo>> {

    override fun onChanged(resource: DataResource<GameInfo>) {
        // The type check also drops a success that carries no data.
        if (resource.status == DataStatus.SUCCESS && resource.data is GameInfo) {
            val gameInfo = resource.data as GameInfo
            // Load the game detail in the background, then hand the item over on the main thread
            GlobalScope.launch(Dispatchers.IO) {
                val detail = handler.manager.getKoin().get<GameRepository>().getGameDetail(gameId)
                GlobalScope.launch(Dispatchers.Main) {
                    val item = GameItem(gameInfo, detail)
                    handler.queueComponent.enqueue(item)
                }
            }
        } else if (resource.status == DataStatus.ERROR) {
            val matched = DataErrorMatcher.matches(
                resource.code,
                resource.message,
                resource.extra
            )
            // Unmatched errors are dropped without logging.
            if (matched) {
                handler.manager.getKoin().get<UserAuthManager>().onAuthFailed()
            }
        }
    }
}
