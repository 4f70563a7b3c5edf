/*
 * Clamps a comparable value to min or max when it falls outside them.
 */
package app.errormsg

fun <T : Comparable<T>> T.coerceIn(min: T, max: T): T {
    if (this < min) return min
    if (this > max) return max
    return this
}
