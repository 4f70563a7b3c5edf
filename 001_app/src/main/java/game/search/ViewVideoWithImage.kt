/*
 * An image with an optional video and jump link. Image visibility is observable and starts true,
 * and the click command may be null.
 */
package game.search

import androidx.databinding.ObservableBoolean
import app.binding.BooleanCommand

data class ViewVideoWithImage(
    val image: String,
    val video: String = "",
    val imageVisible: ObservableBoolean = ObservableBoolean(true),
    val jumpUrl: String = "",
    val clickCommand: BooleanCommand<ViewVideoWithImage>? = null
)
