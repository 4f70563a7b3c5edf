package host

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.auth.UserAuthManager
import app.manager.AppManager
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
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

/**
 * Ends a test of the app: its background work ends before its Koin stops, so none of it runs into the next test (a late
 * answer asking the stopped Koin, or another test's). The token that the main screen's loads wait for (up to ten
 * seconds) is given as the splash's sign-in gives it, then the main looper runs until no coroutine has run on the
 * shared pools (Dispatchers.IO and Default) for three turns.
 */
fun stopApp() {
    GlobalContext.getOrNull()?.get<UserAuthManager>()?.takeIf { !it.isAuthenticated() }?.let { runBlocking { it.autoAuth() } }
    var quiet = 0
    until {
        val busy = Thread.getAllStackTraces().any { (thread, stack) ->
            thread.name.startsWith("DefaultDispatcher-worker") && stack.any { it.className == "kotlinx.coroutines.DispatchedTask" }
        }
        if (busy) quiet = 0 else quiet++
        quiet >= 3
    }
    // The test's screens stay open (none is destroyed), and a screen leaves the app's event bus, which outlives the
    // test, only when destroyed: a later test's event (the float ball's) would start the home page's load in its time.
    AppManager.activities.flatMap { listOf(it) + ((it as? FragmentActivity)?.supportFragmentManager?.fragments ?: emptyList()) }
        .filter { EventBus.getDefault().isRegistered(it) }.forEach { EventBus.getDefault().unregister(it) }
    stopKoin()
}
