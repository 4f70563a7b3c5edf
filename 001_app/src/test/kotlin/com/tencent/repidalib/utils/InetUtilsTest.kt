package com.tencent.repidalib.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InetUtilsTest {

    @Test
    fun anIpv4AddressWithATrailingDotIsNotValid() {
        assertTrue(InetUtils.isValidInet4Address("192.168.1.20"))
        assertFalse(InetUtils.isValidInet4Address("192.168.1.20."))
        assertFalse(Utils.judgeScheIp("192.168.1.20."))
    }
}
