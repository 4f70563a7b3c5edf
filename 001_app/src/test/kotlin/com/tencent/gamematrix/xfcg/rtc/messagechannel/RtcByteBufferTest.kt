package com.tencent.gamematrix.xfcg.rtc.messagechannel

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.nio.ByteBuffer
import java.nio.ByteOrder

class RtcByteBufferTest {
    @Test
    fun anArrayPutAfterAHeaderFollowsTheHeader() {
        val buffer = RtcByteBuffer(ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN))
        buffer.put(9.toByte())
        buffer.putInt(0x04030201)
        buffer.put(byteArrayOf(5, 6))

        assertEquals(7, buffer.index)
        assertArrayEquals(byteArrayOf(9, 1, 2, 3, 4, 5, 6), buffer.byteBuffer.array())
    }
}
