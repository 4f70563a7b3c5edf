package host

import android.media.AudioRecord
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer

/**
 * The device's microphone: 640 bytes of PCM a read. Robolectric's own shadow gives stereo 16-bit
 * a minimum buffer that is no whole number of frames, which AudioRecord refuses.
 */
@Implements(AudioRecord::class)
class Microphone {
    companion object {
        @JvmStatic @Implementation
        fun native_get_min_buff_size(sampleRate: Int, channelCount: Int, audioFormat: Int): Int = sampleRate / 10 * channelCount * 2
    }

    @Implementation
    fun native_start(syncEvent: Int, sessionId: Int): Int = 0

    @Implementation
    fun native_read_in_direct_buffer(buffer: Any, sizeInBytes: Int, isBlocking: Boolean): Int {
        Thread.sleep(5)
        repeat(640) { (buffer as ByteBuffer).put(it, 7) }
        return 640
    }
}
