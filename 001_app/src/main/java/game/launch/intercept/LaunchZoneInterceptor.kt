/*
 * Decides whether the user must pick a game zone before launch and, if so, holds the chain until
 * one is chosen. Zone selection happens only when GameBindAccountChecker allows binding for the
 * request's account, request.zoneId is empty and customLaunchType is 0. In every other case the
 * request proceeds unchanged. The chosen zone is written into request.zoneId before proceeding.
 */
package game.launch.intercept

import app.data2.CloudSession
import app.game.GameBindAccountChecker
import com.tencent.start.vo.GameItem
import gamezone.GameZoneComponent
import gamezone.GameZoneListener
import app.util2.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class LaunchZoneInterceptor : Interceptor2, KoinComponent {

    companion object {
        const val TAG = "GameLaunch-Zone"
    }

    override fun intercept(chain: Interceptor2.Chain) {
        Logger2.info("$TAG start")
        val request = chain.request()
        val activity = request.activity
        val gameItem = request.gameItem
        // A missing gameItem returns here without calling either proceed or finish on the chain.
        if (gameItem == null) {
            Logger2.warn("$TAG gameItem is null")
            return
        }

        val gameZoneId = request.zoneId
        val needSelectZone = GameBindAccountChecker.canBindAccount(gameItem, request.bindAccountItem)
        Logger2.info("$TAG gameZoneId=$gameZoneId ,needSelectZone=$needSelectZone")

        if (needSelectZone) {
            val customLaunchType = request.customLaunchType
            if (gameZoneId.isEmpty() && customLaunchType == 0) {
                // The bound account's userId is preferred; when it is null or empty, the
                // CloudSession id is used instead.
                var userId = request.bindAccountItem?.userId ?: ""
                if (userId.isEmpty()) {
                    val session = get<CloudSession>()
                    userId = session.getId()
                }
                val gameZoneComponent = get<GameZoneComponent>()
                // 预加载分区信息
                gameZoneComponent.loadGameZone(activity, gameItem, userId)
                // 呈现分区选择弹窗.
                gameZoneComponent.showGameZone(activity, gameItem, userId,
                    object : GameZoneListener.GameZoneListenerAdapter() {
                        // The chain proceeds only from this callback, carrying the zone id it
                        // reports.
                        override fun onZoneLoaded(
                            isNewStart: Boolean,
                            gameItem: GameItem,
                            zoneId: String
                        ) {
                            Logger2.info("$TAG zoneId: $zoneId")
                            request.zoneId = zoneId
                            chain.proceed(request)
                        }
                    })
                // Returning here stops the final proceed from running before a zone has been
                // chosen.
                return
            } else {
                Logger2.info("$TAG customLaunchType=$customLaunchType")
            }
        }
        chain.proceed(request)
    }

}
