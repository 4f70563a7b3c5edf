package com.qq.e.comm.plugin.apkdownloader.download

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BandwidthLimiterTest {

    @Test
    fun aDownloadMeasuredWithinItsFirstSecondIsCopiedWhole() {
        var copied = 0
        val limiter = BandwidthLimiter(20_000) { _, size -> copied += size }
        // the settings "downloadLimitMode" 2:50 and "downloadSpeedEstimateInterval" 100 ms
        limiter.limitMode = limiter.LimitMode(2, 50)
        limiter.speedInterval = 100
        val slow = object : ByteArrayInputStream(ByteArray(20_000)) {
            override fun read(b: ByteArray, off: Int, len: Int): Int {
                Thread.sleep(60)
                return super.read(b, off, len)
            }
        }

        assertEquals(0L, limiter.copyLimited(slow))
        assertEquals(20_000, copied)
    }
}
