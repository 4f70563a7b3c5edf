/*
 * Pairs a URL with a mutable string-to-string cookie map.
 */
package app.event

data class EventRequestWebsite(
    val url: String,
    val cookie: HashMap<String, String>,
)
