package host

import org.greenrobot.eventbus.EventBus
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * EventBus's default bus lives on from test to test, and so does its poster to the main thread. Robolectric drops the
 * main looper's messages when a test ends; a poster whose message was dropped (an event posted from another thread as
 * the test ended) takes itself for busy and hands no later event to the main thread, so no screen of a later test hears
 * one. Before each test the poster forgets the finished test's events and is idle again.
 */
class EventBusReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val bus = field(EventBus::class.java, "defaultInstance").get(null) ?: return
        val poster = field(EventBus::class.java, "mainThreadPoster").get(bus) ?: return
        val queue = field(poster.javaClass, "queue").get(poster)
        val poll = queue.javaClass.getDeclaredMethod("poll").apply { isAccessible = true }
        synchronized(poster) {
            while (poll.invoke(queue) != null) continue
            field(poster.javaClass, "handlerActive").setBoolean(poster, false)
        }
    }

    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
}
