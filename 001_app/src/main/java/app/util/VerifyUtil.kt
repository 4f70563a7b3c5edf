/*
 * Optional thread assertions gated by global flags. A failed check builds an IllegalStateException
 * and passes it to errorHandler, which can be replaced by any handler.
 */
package app.util

import app.thread.ContextThreads

var threadCheckEnabled = false

var observableCheckEnabled = false

var debugEnabled = false

// By default a failed thread check is rethrown to the caller.
var errorHandler : (RuntimeException) -> Unit = ::throwException

internal fun assertOnContextThread(property: String, action: String) {
    if (threadCheckEnabled && !ContextThreads.isOnContextThread()) {
        val msg = "$property must $action on context thread"
        errorHandler(IllegalStateException(msg))
    }
}

internal fun assertObservableThread() {
    // Either flag enables this check.
    if ((observableCheckEnabled || threadCheckEnabled) &&
        !ContextThreads.isOnContextThread()) {
        errorHandler(IllegalStateException("observable must access on context thread"))
    }
}

private fun throwException(it: RuntimeException) {
    throw it
}
