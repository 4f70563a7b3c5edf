/*
 * Immutable data holder bundling a key string with its activity, flow, numeric id, password and
 * URL.
 */
package app.event

data class EventCdKey(
    val cdKey: String,
    val activityId: String,
    val flowId: String,
    val id: Int,
    val password: String,
    val url: String
)
