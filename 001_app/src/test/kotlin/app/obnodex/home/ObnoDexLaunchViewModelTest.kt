package app.obnodex.home

import app.auth.UserAuthManager
import app.login2.RequireLoginCode
import host.prepareQqAccountRun
import host.until
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login2.LoginResult
import login2.LoginType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.CloudPlatform

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class ObnoDexLaunchViewModelTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aLaunchWithoutADesktopCreatesOneOnThePlatformAndGoesOnToStartIt() {
        prepareQqAccountRun()
        CloudPlatform.get().put("cloud_config", org.json.JSONObject(
            """{"android-phone-cloud-game-solution": {"version": 1, "url": "u", "md5": "m", "mapping": [{"gameId": "other", "solution_id": "1"}]}}"""))
        CloudPlatform.get().put("desktop", org.json.JSONObject("""{"vm_id": "vm-7", "cross_region_status": 0}"""))
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<UserAuthManager>().autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1")))
        }
        val launch = GlobalContext.get().get<ObnoDexLaunchViewModel>()
        launch.setGameId("pc-1")

        launch.startLaunch()

        until { launch.launchPhase.get() == ObnoDexLaunchViewModel.LaunchPhase.LAUNCHING }
        assertEquals(ObnoDexLaunchViewModel.LaunchPhase.LAUNCHING, launch.launchPhase.get())
        assertEquals("vm-7", launch.vmId)
    }
}
