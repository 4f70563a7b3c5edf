/*
 * Times a block with System.nanoTime and returns the elapsed fractional milliseconds.
 */
package app.errormsg

inline fun measureMillis(code: () -> Unit): Double {
    val startTime = System.nanoTime()
    code()
    val endTime = System.nanoTime()
    return (endTime - startTime) / 1_000_000.0
}
