package host

import android.app.Activity
import android.graphics.SurfaceTexture
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** Every text under the view, in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The shown view of the screen whose text holds the given text. */
fun shows(activity: Activity, text: String): View? = ArrayList<View>().also {
    activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
}.firstOrNull { it.isShown }

/** A tap on the text lands on its nearest clickable view. */
fun tap(activity: Activity, text: String) = generateSequence(shows(activity, text)) { it.parent as? View }
    .first { it.isClickable }.performClick()

/**
 * A finger drags the view by the given distance, in steps, and lifts; it goes down at ([fromX], [fromY]) in the view,
 * through the screen (the view on top there gets it).
 */
fun drag(view: View, byX: Float, byY: Float, fromX: Float = 10f, fromY: Float = 10f) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val down = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f)
        .forEach { (action, part) ->
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + fromX + byX * part, at[1] + fromY + byY * part, 0)
            event.source = InputDevice.SOURCE_TOUCHSCREEN
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * The display gives each shown texture view under the view its surface, as a device's compositor does once the
 * screen is drawn (Robolectric draws nothing); skips the views in [given], and adds the ones it served.
 */
fun surfacesShow(view: View, given: MutableSet<TextureView> = HashSet()) {
    if (view is TextureView && view.isShown && given.add(view)) {
        view.surfaceTextureListener?.onSurfaceTextureAvailable(SurfaceTexture(false), 1280, 720)
    }
    if (view is ViewGroup) (0 until view.childCount).forEach { surfacesShow(view.getChildAt(it), given) }
}

/** The display takes the surfaces it gave ([surfacesShow]) from the texture views under the view, as when their window hides. */
fun surfacesHide(view: View, given: MutableSet<TextureView>) {
    if (view is TextureView && given.remove(view)) view.surfaceTextureListener?.onSurfaceTextureDestroyed(view.surfaceTexture ?: SurfaceTexture(false))
    if (view is ViewGroup) (0 until view.childCount).forEach { surfacesHide(view.getChildAt(it), given) }
}

/** The device's network changes to "wifi" or "mobile" data, as the app's network callbacks hear it; false for another kind. */
fun network(kind: String): Boolean {
    val (transport, type) = when (kind) {
        "wifi" -> android.net.NetworkCapabilities.TRANSPORT_WIFI to android.net.ConnectivityManager.TYPE_WIFI
        "mobile" -> android.net.NetworkCapabilities.TRANSPORT_CELLULAR to android.net.ConnectivityManager.TYPE_MOBILE
        else -> return false
    }
    val manager = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java))
    manager.setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
        type, 0, true, android.net.NetworkInfo.State.CONNECTED))
    val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) }
    manager.networkCallbacks.forEach { it.onCapabilitiesChanged(org.robolectric.shadows.ShadowNetwork.newInstance(type + 1), capabilities) }
    return true
}

/** Whether a view of the type is shown on the screen (a loading layer's spinner, say). */
fun showsA(activity: Activity, type: Class<out View>): Boolean {
    fun shown(view: View): Boolean = type.isInstance(view) && view.isShown ||
        view is ViewGroup && (0 until view.childCount).any { shown(view.getChildAt(it)) }
    return shown(activity.window.decorView)
}
