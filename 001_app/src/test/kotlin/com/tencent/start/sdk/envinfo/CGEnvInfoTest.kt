package com.tencent.start.sdk.envinfo

import android.app.Application
import android.content.Context
import android.os.Vibrator
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CGEnvInfoTest {

    @Test
    fun aFullRumbleOnOneSideAndAWeakOneOnTheOtherKeepsTheVibration() {
        val app = RuntimeEnvironment.getApplication()
        CGEnvInfo.getInstance().init(app, 1, "start", "", "", "d1", 3, "", 3, "1.0")
        CGEnvInfo.getInstance().enableVibration(true)
        // 65535 on the left arrives as the short -1
        CGEnvInfo.getInstance().processVibration(0, (-1).toShort(), 1.toShort())
        assertFalse(shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).isCancelled)
    }
}
