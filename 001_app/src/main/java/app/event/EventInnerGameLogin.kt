/*
 * Login event data for an inner game; gameToken may be null and defaults to null.
 */
package app.event

data class EventInnerGameLogin(
    val channelType: Int,
    val appId: String,
    val gameToken: String? = null
)
