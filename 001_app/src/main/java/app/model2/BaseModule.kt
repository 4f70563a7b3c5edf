/*
 * Wraps the Kuikly module bridge so that every subclass call reaches callNative with a method name
 * and its parameters serialized to a JSON string. The reply comes back through a callback, through
 * a suspended coroutine, or as text that is returned directly.
 */
package app.model2

import kotlin.coroutines.suspendCoroutine
import com.tencent.kuikly.core.module.Module as StartModule
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

abstract class BaseModule : StartModule() {

    fun invokeAsync(
        methodName: String,
        param: JsonObject2?,
        callback: ((JsonObject2?) -> Unit)?
    ) {
        callNative(false, methodName, param?.toString(), callback, false)
    }

    suspend fun callAwait(methodName: String, param: JsonObject2?): JsonObject2? {
        // Suspends until the callback fires; ContinuationCallback turns a null reply into a thrown
        // exception.
        return suspendCoroutine { continuation ->
            invokeAsync(methodName, param, ContinuationCallback(continuation))
        }
    }

    fun callSync(
        methodName: String,
        param: JsonObject2?,
        callback: ((JsonObject2?) -> Unit)?
    ): String {
        return callNative(
            false,
            methodName,
            param?.toString(),
            callback,
            true
        ).toString()
    }

}
