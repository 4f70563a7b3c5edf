/*
 * Immutable event with latency, debug statistics and information, each given a default when
 * omitted.
 */
package app.event

/**
 * 统计完成后的通知数据。
 */
data class StatisticsEvent(
    val latency: Int = 0,
    val debugStatistics: String = "",
    val information: String = ""
) {
    /**
     * All three fields appear in full, so long debug text makes long output.
     */
    override fun toString(): String {
        return "EventStatistics(latency=$latency, debugStatistics=$debugStatistics, information=$information)"
    }
}
