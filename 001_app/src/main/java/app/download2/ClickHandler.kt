package app.download2

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/**
 * A click listener that guards against repeated clicks: [b] runs for a click, [a] for a click that
 * comes on the same view within [MIN_CLICK_INTERVAL_MS] of the one before.
 */
interface ClickHandler : View.OnClickListener {
    fun b()

    fun a()

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[v]
        if (last != null && now - last < MIN_CLICK_INTERVAL_MS) {
            a()
            return
        }
        lastClickTimes[v] = now
        b()
    }

    companion object {
        const val MIN_CLICK_INTERVAL_MS = 500L
        internal val lastClickTimes = WeakHashMap<View, Long>()
    }
}
