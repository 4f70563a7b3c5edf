/*
 * Immutable news entry; index defaults to 0 when not supplied.
 */
package app.preplay

data class IxteNorNewsItem(val id: String, val title: String, val content: String, val url: String, val time: String, val index: Int = 0)
