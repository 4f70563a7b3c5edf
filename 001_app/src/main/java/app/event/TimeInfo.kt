/*
 * Mutable holder of an expiry timestamp and two minute counts, all defaulting to zero.
 */
package app.event

data class TimeInfo(
    var expireTs: Long = 0,
    var leftMinute: Int = 0,
    var originLeftMinute: Int = 0
)
