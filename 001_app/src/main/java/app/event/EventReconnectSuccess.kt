/*
 * Reconnect-success event holding one reserved string, empty by default.
 */
package app.event

data class EventReconnectSuccess(
    private val reserve: String = ""
) {
    /**
     * 预留字段
     * */
    fun getReserveValue() = reserve
}
