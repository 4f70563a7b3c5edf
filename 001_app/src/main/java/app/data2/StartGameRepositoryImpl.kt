package app.data2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.DataResource
import app.download2.SystemUtils
import app.errormsg.setValueOnMain
import app.game.store.GameInfo
import app.game.store.GameInfoDao
import config.AppConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import zennorio.bridge.ZennoRioBridge
import java.util.concurrent.Executors

/**
 * The platform's games through the SDK bridge: the list, kept in game_info and served from there
 * until it is empty; one game's info, stored as it arrives; and a game's zones.
 */
class StartGameRepositoryImpl(
    private val api: ZennoRioBridge,
    private val gameInfoDao: GameInfoDao,
    private val session: CloudSession,
    private val config: AppConfig,
) : StartGameRepository {
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val gameListResource = GameListDataResource(api, gameInfoDao, dispatcher)
    private var gameListLoaded = false

    override fun getGameList(): LiveData<DataResource<List<GameInfo>>> {
        if (!gameListLoaded) {
            gameListLoaded = true
            gameListResource.withToken(session.getToken())
                .withAppVersion(SystemUtils.versionName)
                .withSupplyId(config.getSupplyId())
                .withResVersion("")
                .loadData(false)
        }
        return gameListResource.asLiveData()
    }

    override fun getGameInfo(gameId: String, token: String): LiveData<DataResource<GameInfo>> =
        background { GameDataResource(api, gameInfoDao).loadData(gameId, token, SystemUtils.versionName, config.getSupplyId(), "") }

    override fun getStartGameZone(gameId: String, force: Boolean): LiveData<DataResource<String>> =
        background { ZoneListLoader(api).loadGameData(gameId, force) }

    @Deprecated("use getStartGameZone instead", ReplaceWith("getStartGameZone"))
    override fun queryStartZoneAlt(userId: String, gameId: String, keepAlive: Boolean) = getStartGameZone(gameId, keepAlive)

    @Deprecated("use getStartGameZone instead", ReplaceWith("getStartGameZone"))
    override fun queryStartZone(gameId: String, userId: String, keepAlive: Boolean) = getStartGameZone(gameId, keepAlive)

    /**
     * Loads the game's info again; it replaces the stored row.
     */
    override fun refresh(gameId: String, token: String, keepAlive: Boolean) {
        GlobalScope.launch(dispatcher) {
            GameDataResource(api, gameInfoDao).loadData(gameId, token, SystemUtils.versionName, config.getSupplyId(), "")
        }
    }

    /**
     * Loads the game list again under the given token and version; force skips the stored list.
     */
    override fun refreshGameList(token: String, appVersion: String, force: Boolean) {
        gameListLoaded = true
        gameListResource.withToken(token).withAppVersion(appVersion).withSupplyId(config.getSupplyId())
            .withResVersion("").loadData(force)
    }

    override fun findGameInfo(gameId: String, token: String, source: String): GameInfo? = gameInfoDao.findById(gameId)

    private fun <T> background(load: () -> DataResource<T>): LiveData<DataResource<T>> {
        val result = MutableLiveData<DataResource<T>>(DataResource.loading(null))
        GlobalScope.launch(dispatcher) { result.setValueOnMain(load()) }
        return result
    }
}
