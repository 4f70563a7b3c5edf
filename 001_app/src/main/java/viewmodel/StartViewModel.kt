package viewmodel

import androidx.lifecycle.LiveData
import app.data.DataResource
import app.game.store.GameInfo
import com.tencent.start.di.InstanceCollection
import viewmodel2.BaseViewModel2

/**
 * The view model of the queue page: the info of the game that waits in the queue.
 */
class StartViewModel(instance: InstanceCollection) : BaseViewModel2(instance) {
    fun queryGameInfo(gameId: String): LiveData<DataResource<GameInfo>> =
        gameRepository.getGameInfo(gameId, userAuthManager.getStartToken())
}
