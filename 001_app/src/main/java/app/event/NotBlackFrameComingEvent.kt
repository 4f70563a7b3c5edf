/*
 * Event whose only data is an optional reserve string.
 */
package app.event

data class NotBlackFrameComingEvent(
    val reserve: String = ""
) {
    override fun toString(): String {
        return "EventNotBlackFrameComing(reserve=$reserve)"
    }
}
