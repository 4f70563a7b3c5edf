package com.tencent.start.pc.ui

import android.app.Activity
import app.auth.UserAuthManager
import app.login2.RequireLoginCode
import app.route.StartRoute
import host.prepareQqAccountRun
import host.until
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login2.LoginResult
import login2.LoginType
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.CloudPlatform

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class ObnoDexLaunchActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLaunchDesktopRouteCreatesTheUsersDesktopThroughTheLaunchScreenAndStreamsIt() {
        prepareQqAccountRun()
        CloudPlatform.get().put("cloud_config", JSONObject(
            """{"android-phone-cloud-game-solution": {"version": 1, "url": "u", "md5": "m", "mapping": [{"gameId": "other", "solution_id": "1"}]}}"""))
        CloudPlatform.get().put("desktop", JSONObject(
            """{"vm_list": [{"game_id": "pc-1", "vm_type_name": "Office"}], "vm_id": "vm-7", "cross_region_status": 0}"""))
        CloudPlatform.get().put("results", JSONObject(
            """{"nativeQueryUserInstanceStatus": {"result": {"vms": [{"game_id": "pc-1", "vm_id": "vm-7", "status": "running"}]}}}"""))
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<UserAuthManager>().autoAuth(1, LoginResult(LoginType.QQ_CODE, RequireLoginCode("qq-code-1")))
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        StartRoute.navigate(caller, "start://route.example/cloud_pc_launch_desktop?gameId=pc-1")

        val launch = Robolectric.buildActivity(ObnoDexLaunchActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        until { shadowOf(launch).peekNextStartedActivity() != null }

        val play = shadowOf(launch).nextStartedActivity
        assertEquals(ObnoDexPlayActivity::class.java.name, play?.component?.className)
        assertEquals("vm-7", play.getStringExtra("vmId"))
    }
}
