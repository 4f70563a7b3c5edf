/*
 * Immutable image entry holding one URL, empty by default.
 */
package app.gamedetail

data class ImageItem(
    val imageUrl: String = ""
)
