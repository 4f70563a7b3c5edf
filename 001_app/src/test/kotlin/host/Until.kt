package host

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [done] holds (the app's background threads run meanwhile), a minute at most: it ends
 * as soon as [done] holds, and a loaded machine can hold the background work up for more than ten seconds.
 */
fun until(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
