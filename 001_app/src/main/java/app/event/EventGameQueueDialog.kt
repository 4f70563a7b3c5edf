/*
 * Queue dialog event carrying an Int type; the default 0 matches none of the TYPE_1 to TYPE_6
 * constants.
 */
package app.event

data class EventGameQueueDialog(
    private val type: Int = 0
) {
    fun getTypeValue() = type

    companion object {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
        const val TYPE_6 = 6
    }
}
