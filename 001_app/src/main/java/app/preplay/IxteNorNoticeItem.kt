/*
 * Immutable notice entry; every field has a default, and type defaults to -1.
 */
package app.preplay

data class IxteNorNoticeItem(val id: String = "", val cover: String = "", val title: String = "", val url: String = "", val type: Int = -1)
