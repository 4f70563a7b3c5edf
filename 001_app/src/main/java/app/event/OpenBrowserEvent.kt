/*
 * Immutable event carrying one target string for a browser to open.
 */
package app.event

data class OpenBrowserEvent(
    val target: String
) {
    override fun toString(): String {
        return "EventOpenBrowser(target=$target)"
    }
}
