// Stand-in for Anko's attempt (org.jetbrains.anko, not served): runs a block and keeps its value or its error.
package org.jetbrains.anko

/**
 * What attempt gives back: the block's value, or the error it threw (then value is null).
 */
class AttemptResult<out T>(val value: T?, val error: Throwable?)

/**
 * Runs f on this; an error it throws is caught and handed back in the result instead.
 */
inline fun <T, R> T.attempt(f: T.() -> R): AttemptResult<R> =
    try {
        AttemptResult(f(), null)
    } catch (e: Throwable) {
        AttemptResult(null, e)
    }
