/*
 * Adapts a coroutine continuation to the bridge's callback type so that callAwait can suspend on a
 * native reply; a non-null reply resumes the coroutine, and a null one resumes it with an
 * exception instead.
 */
package app.model2

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

class ContinuationCallback(private val continuation: Continuation<JsonObject2?>) : (JsonObject2?) -> Unit {

    private fun resume(info: JsonObject2?) {
        try {
            if (info == null) {
                throw Exception("Get DeviceInfo Error")
            }
            continuation.resume(info)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    override fun invoke(info: JsonObject2?) {
        resume(info)
    }

}
