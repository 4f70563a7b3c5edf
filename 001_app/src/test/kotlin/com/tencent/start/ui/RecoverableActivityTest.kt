package com.tencent.start.ui

import host.stopApp
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class RecoverableActivityTest {

    @After
    fun tearDown() = stopApp()

    @Test
    fun aScreenRestoredInANewProcessGoesBackThroughTheSplash() {
        // The process died with the main screen open: the new process restores it from its saved
        // state, and the cloud-gaming SDK is not initialised in it.
        com.tencent.start.sdk.StartSDK.unInit() // earlier tests of this JVM initialised it
        val main = Robolectric.buildActivity(MainActivity::class.java).setup(Bundle()).get()
        assertEquals(SplashActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
        assertTrue(main.redirectedToSplash)
    }
}
