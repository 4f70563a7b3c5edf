package app.ui.compat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * Runs a suspending function in a background coroutine with optional exception handling.
 *
 * @param scope The coroutine scope to run on (default: IO + SupervisorJob)
 * @param exceptionHandler Optional handler for any uncaught exceptions
 * @param work The suspending block to execute
 * @return A Deferred that completes with the result of the work; a failure is passed to the handler and rethrown
 */
fun <T> runAsync(
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
    exceptionHandler: ((Throwable) -> Unit)? = null,
    work: suspend () -> T,
): Deferred<T> {
    return scope.async {
        try {
            work()
        } catch (e: Throwable) {
            // Catching Throwable also passes CancellationException to the handler.
            exceptionHandler?.invoke(e)
            // Rethrowing keeps the Deferred failed, so await still throws after the handler has
            // seen the error.
            throw e
        }
    }
}
