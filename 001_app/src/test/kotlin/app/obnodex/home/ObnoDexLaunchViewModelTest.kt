package app.obnodex.home

import app.auth.UserAuthManager
import app.login2.RequireLoginCode
import com.tencent.start.sdk.listener.CGInitParam
import com.tencent.start.sdk.listener.CGInitResultListener
import host.prepareQqAccountRun
import host.until
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login2.LoginResult
import login2.LoginType
import obnodex.event.ObnoDexEventLaunchError
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.CloudPlatform
import zennorio.bridge.ZennoRioBridge

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class ObnoDexLaunchViewModelTest {

    @After
    fun tearDown() = stopKoin()

    /** A signed-in user whose platform answers the desktop calls with [desktop]; the launch of desktop "pc-1". */
    private fun launchOn(desktop: String): ObnoDexLaunchViewModel {
        val app = prepareQqAccountRun()
        CloudPlatform.get().put("cloud_config", JSONObject(
            """{"android-phone-cloud-game-solution": {"version": 1, "url": "u", "md5": "m", "mapping": [{"gameId": "other", "solution_id": "1"}]}}"""))
        CloudPlatform.get().put("desktop", JSONObject(desktop))
        CloudPlatform.get().put("service", JSONObject("""{"global_enabled": true, "global_real_status": 0, "global_online_time": 0,
            "global_offline_time": 0, "game_enabled": true, "game_real_status": 0, "game_online_time": 0, "game_offline_time": 0,
            "server_time": 1765800000000, "offline_time": 0, "online_time": 0}"""))
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<UserAuthManager>().autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1")))
            // the SDK, up, answers the launch's hardware check
            GlobalContext.get().get<ZennoRioBridge>().init(app, CGInitParam.Builder(0, "androidphone", 3, 1).build(), object : CGInitResultListener {
                override fun onSuccess() {}
                override fun onError(module: Int, errorCode: Int, subCode: Int) {}
            })
        }
        return GlobalContext.get().get<ObnoDexLaunchViewModel>().apply { setGameId("pc-1") }
    }

    @Test
    fun aDesktopInAnotherRegionStopsTheLaunchToAskForTheRegionChange() {
        val launch = launchOn("""{"vm_id": "vm-7", "cross_region_status": 1}""")
        val errors = mutableListOf<ObnoDexEventLaunchError>()
        val screen = object {
            @Subscribe
            fun onLaunchError(event: ObnoDexEventLaunchError) { errors.add(event) }
        }
        EventBus.getDefault().register(screen)

        launch.startLaunch()

        until { errors.isNotEmpty() }
        EventBus.getDefault().unregister(screen)
        assertEquals(listOf(ErrorReason.ReasonTypeChangeRegion), errors.map { it.reason })
        assertEquals(ObnoDexLaunchViewModel.LaunchPhase.CHECK_ENV, launch.launchPhase.get())
    }
}
