package time

/**
 * The time that the pages compare the server's end times with, in milliseconds: the device's clock
 * (the pages are given no clock of the server's).
 */
object ServerTime {
    fun now(): Long = System.currentTimeMillis()
}
