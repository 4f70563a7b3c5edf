package com.tencent.repidalib.system

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VivoApiTest {
    @Test
    fun frameCountersAboveTheIntRangeKeepTheirValues() {
        val info = WifiQoeInfo()
        VivoApi.fillWifiInfo(JSONObject("""{"rx_mpdu":5288168453,"tx_mpdu":28562864099,"tx_retries":377779703,"tx_mpdu_lost":5810173}"""), info)

        assertEquals(5288168453L, info.mRxMpdu)
        assertEquals(28562864099L, info.mTxMpdu)
        assertEquals(377779703L, info.mTxRetries)
        assertEquals(5810173L, info.mTxMpduLost)
    }
}
