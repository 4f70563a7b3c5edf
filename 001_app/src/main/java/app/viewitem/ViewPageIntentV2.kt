/*
 * Immutable data behind one page-intent view: images, video background, texts and button content,
 * with bindable image visibility and separate card and button click commands.
 */
package app.viewitem

import androidx.databinding.ObservableBoolean
import app.binding.BooleanCommand

data class ViewPageIntentV2(
    val id: String,
    val image: String,
    val imageVisible: ObservableBoolean,
    val videoBg: String,
    val subText: String,
    val icon: String,
    val logo: String,
    val btnContent: String,
    val btnVisible: Boolean,
    val clickGameCmd: BooleanCommand<ViewPageIntentV2>,
    val btnClickGameCmd: BooleanCommand<ViewPageIntentV2>
)
