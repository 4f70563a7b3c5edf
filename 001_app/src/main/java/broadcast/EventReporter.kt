package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.tencent.kuikly.core.module.NotifyModule
import org.json.JSONObject

/**
 * Events between the app's screens and its dynamic pages: an event sent here reaches the pages
 * listening for it and the screens' receivers; an event a page posts reaches the receivers.
 */
object EventReporter {
    private const val ACTION = "com.tencent.start.JALDEREL_EVENT"
    private const val EXTRA_NAME = "eventName"
    private const val EXTRA_PARAMS = "eventParams"
    private var appContext: Context? = null

    fun report(context: Context, eventName: String, params: JSONObject) = sendEvent(context, eventName, params)

    fun sendEvent(context: Context, eventName: String, params: JSONObject) {
        NotifyModule.post(eventName, com.tencent.kuikly.core.nvi.serialization.json.JSONObject(params.toString()), fromNative = true)
        broadcast(context, eventName, params)
    }

    fun registerReceiver(context: Context, receiver: BroadcastReceiver) {
        listenToPages(context)
        ContextCompat.registerReceiver(context, receiver, IntentFilter(ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun unregisterReceiver(context: Context, receiver: BroadcastReceiver) {
        context.unregisterReceiver(receiver)
    }

    fun getEventName(intent: Intent): String = intent.getStringExtra(EXTRA_NAME) ?: ""

    fun getEventParams(intent: Intent): JSONObject =
        intent.getStringExtra(EXTRA_PARAMS)?.let { runCatching { JSONObject(it) }.getOrNull() } ?: JSONObject()

    private fun broadcast(context: Context, eventName: String, params: JSONObject) {
        context.sendBroadcast(Intent(ACTION).setPackage(context.packageName)
            .putExtra(EXTRA_NAME, eventName).putExtra(EXTRA_PARAMS, params.toString()))
    }

    /** The pages' events go out to the screens' receivers once one listens. */
    private fun listenToPages(context: Context) {
        if (appContext != null) return
        appContext = context.applicationContext
        NotifyModule.toNative = { name, data -> appContext?.let { broadcast(it, name, JSONObject(data?.toString() ?: "{}")) } }
    }
}

fun Context.sendEvent(eventName: String, params: JSONObject) = EventReporter.sendEvent(this, eventName, params)
