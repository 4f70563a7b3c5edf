/*
 * Fetches a per-game A/B test config from the cloud config service and hands it to three handlers,
 * one each for fps, stream rate and resolution. The request is keyed by session id, device id and
 * whether the user has any VIP status. All three handlers get the same parsed group. Later,
 * callers get a handler by key or by priority. The singleton also holds a shared content string
 * and the pending rating request, which any caller may read or replace.
 */
package score

import android.content.Context
import app.cloud.CloudConfigAPI
import app.data2.CloudSession
import abtest.strategy.ConfigHandler
import abtest.strategy.EmptyStrategy
import abtest.strategy.FpsUserStrategy
import abtest.strategy.ResolutionUserStrategy
import abtest.strategy.StreamRateStrategy
import app.auth.UserAuthManager
import com.tencent.start.common.json.AbTestConfig
import app.util2.Logger2
import kotlinx.serialization.json.Json
import crash.CrashReporter
import device.DeviceIdProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object GameTestConfig : KoinComponent {
    private const val TAG = "GameTestConfig"
    /**
     * Starts empty and changes only through setContent; nothing else in this object reads it.
     */
    private var content: String = ""

    /** The rating to ask for after the session just played; null when none is due. */
    var needScore: ScoreConfig? = null

    /**
     * These handlers are built once and reused, so each fetchConfig call reconfigures the same
     * instances for the new game.
     */
    private var fpsHandler: ConfigHandler = FpsUserStrategy()
    private var streamRateHandler: ConfigHandler = StreamRateStrategy()
    private var resolutionHandler: ConfigHandler = ResolutionUserStrategy()

    fun fetchConfig(gameId: String, context: Context) {
        val cloudConfig = get<CloudConfigAPI>()
        val session = get<CloudSession>()
        val authManager = get<UserAuthManager>()

        // account_tags is 1 if isAnyVip is set at call time, else 0.
        val response = cloudConfig.getCfgString(
            bizType = "android-phone-game-quality-ab-test",
            userId = session.id,
            gameId = gameId,
            null,
            deviceId = DeviceIdProvider.getDeviceId(),
            account_tags = if (authManager.isAnyVip.get()) 1 else 0,
        )
        Logger2.info("$TAG response = $response")

        // Falls back to the default config when the response is missing or cannot be parsed
        var config = AbTestConfig()
        if (response != null) {
            // If decoding throws, config keeps its default value, so the handlers still get a
            // complete config.
            runCatching {
                config = Json.decodeFromString<AbTestConfig>(response)
            }
                .onFailure {
                    CrashReporter.report(it)
                    Logger2.info("GameTestConfig parseConfig error: $it")
                }
        }

        // The handlers are configured in the order fps, stream rate, resolution, but selectHandler
        // checks them in a different order.
        fpsHandler.applyConfig(config.group, config.fps, gameId,context)
        streamRateHandler.applyConfig(config.group, config.streamRate, gameId,context)
        resolutionHandler.applyConfig(config.group, config.resolution, gameId,context)
    }

    /**
     * The first enabled handler wins, checked as fps, then resolution, then stream rate. If none
     * is enabled, a new EmptyStrategy is returned on each call.
     */
    fun selectHandler(): ConfigHandler {
        return when {
            fpsHandler.isEnabled() -> fpsHandler
            resolutionHandler.isEnabled() -> resolutionHandler
            streamRateHandler.isEnabled() -> streamRateHandler
            else -> EmptyStrategy()
        }
    }

    fun getContent(): String {
        return content
    }

    /**
     * Keys must match exactly: handlerFor("fps") returns fpsHandler even when it is disabled,
     * while null or "FPS" falls through to selectHandler.
     */
    fun handlerFor(key: String? = null): ConfigHandler {
        return when (key) {
            "fps" -> fpsHandler
            "stream_rate" -> streamRateHandler
            "resolution" -> resolutionHandler
            else -> selectHandler()
        }
    }

    fun setContent(content: String) {
        this.content = content
    }
}
