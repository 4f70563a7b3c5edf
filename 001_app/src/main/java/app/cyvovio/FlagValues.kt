/*
 * Holds the two strings "0" and "1"; being text, they never equal the integers 0 or 1.
 */
package app.cyvovio

class FlagValues {
    companion object {
        const val VALUE_0 = "0"

        const val VALUE_1 = "1"
    }
}
