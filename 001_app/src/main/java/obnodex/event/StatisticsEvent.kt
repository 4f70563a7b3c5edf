/*
 * Groups a latency value with debug and information strings, each with a default.
 */
package obnodex.event

data class StatisticsEvent(
    val latency: Int = 0,
    val debugStatistics: String = "",
    val information: String = "",
)
