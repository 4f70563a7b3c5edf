/*
 * Immutable value describing one button: title, URL, style, background image and aspect ratio.
 */
package app.event

data class EventGameRemainSecondsBtn(
    val title: String,
    val url: String,
    val style: String,
    val backImage: String,
    val aspectRatio: Float,
)
