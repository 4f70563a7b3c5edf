/*
 * Immutable event wrapping a single mbUrl string.
 */
package app.event

data class MbUrlEvent(
    val mbUrl: String
) {
    override fun toString(): String {
        return "EventMbUrl(mbUrl=$mbUrl)"
    }
}
