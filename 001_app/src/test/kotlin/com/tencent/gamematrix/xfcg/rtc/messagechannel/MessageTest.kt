package com.tencent.gamematrix.xfcg.rtc.messagechannel

import android.app.Application
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageTest {
    /** channel type | total len | segment len | is completed | segment data, little-endian. */
    private fun segment(total: Int, len: Int, completed: Int, data: ByteArray): Message.Segment =
        Message.Segment(ByteBuffer.allocate(13 + data.size).order(ByteOrder.LITTLE_ENDIAN)
            .put(108.toByte()).putInt(total).putInt(len).putInt(completed).put(data).apply { rewind() })

    @Test
    fun aSegmentShorterThanItsSignedLengthIsADataErrorAndAWholeOneCompletes() {
        val whole = Message()
        assertEquals(true, whole.add(segment(6, 6, 1, "hello!".toByteArray())))
        assertArrayEquals("hello!".toByteArray(), whole.bytes)

        // Signed 6 bytes, carries 4: within four bytes of what is left before the flag.
        val cut = Message()
        assertNull(cut.add(segment(6, 6, 1, "hell".toByteArray())))
        assertNull(cut.isCompleted)
    }
}
