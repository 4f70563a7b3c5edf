package host

import com.tencent.start.ui.LaunchActivity

/**
 * Forgets when the launch page last opened: the page ignores an opening within two seconds of the one before, and
 * that time is kept for the whole run, so another test's launch just before would drop this test's.
 */
fun forgetLastLaunch() = LaunchActivity::class.java.getDeclaredField("lastLaunchTime").run {
    isAccessible = true
    setLong(null, 0L)
}
