package com.tencent.start.ui

import host.stopApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
@Config(application = com.tencent.start.shell.StartApplication::class)
class LongTimeNoInputTipsCoroutineTest {

    @After
    fun tearDown() = stopApp()

    @Test
    fun theNoInputCountdownEndsWhenThePlayerLeftDuringIt() {
        // The play screen's countdown job is gone (the player left): the count still runs out, and no exit follows.
        val play = Robolectric.buildActivity(PlayActivity::class.java).get()
        val countdown = Ref.IntRef().apply { element = 2 }
        var exited = false
        val worker = thread(isDaemon = true) { LongTimeNoInputTipsCoroutine(countdown, play) { exited = true }.run() }

        worker.join(5000)
        assertFalse(worker.isAlive)
        assertFalse(exited)
    }
}
