/*
 * Runs the given callback only when called off the context thread.
 */
package app.util

import app.thread.ContextThreads

fun runIfOffContextThread(failure: () -> Unit) {
    if (!ContextThreads.isOnContextThread()) {
        failure()
    }
}
