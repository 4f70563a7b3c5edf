/*
 * Event carrying one time string, empty by default, read through getTimeValue.
 */
package app.event

data class EventAskIfCanArchive(
    private val time: String = ""
) {
    fun getTimeValue() = time
}
