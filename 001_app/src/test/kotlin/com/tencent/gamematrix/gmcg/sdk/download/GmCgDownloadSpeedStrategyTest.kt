package com.tencent.gamematrix.gmcg.sdk.download

import android.app.Application
import com.tencent.gamematrix.xfcg.rtc.XfGlobal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GmCgDownloadSpeedStrategyTest {
    @Test
    fun leavingThePowerSavingSceneRestoresTheLimitItPaused() {
        XfGlobal.setAppContext(RuntimeEnvironment.getApplication())
        var limit = -1L
        val strategy = GmCgDownloadSpeedStrategy.getInstance().setListener(object : GmCgDownloadSpeedStrategy.GmCgDownLoadSpeedListener {
            override fun setGameDownloadLimitSpeed(speed: Long) { limit = speed }
            override fun getDownloadSpeed() = 0L
            override fun getLimitDownloadSpeed() = limit
        })
        strategy.initDownloadStrategy()
        assertEquals(204800L, limit)

        strategy.setDownloadStrategyByTgpaScene("11999")
        assertEquals(0L, limit)
        strategy.setDownloadStrategyByTgpaScene("1")
        assertEquals(204800L, limit)
    }
}
