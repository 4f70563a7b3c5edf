/*
 * Event holder that stores one two-string card-click callback; onCardClick replaces any earlier
 * handler.
 */
package app.components

import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase

class CardClickHolder : TipsCornerMarkBase() {
    var cardClick: ((String, String) -> Unit)? = null

    fun onCardClick(cardClick: (String, String) -> Unit) {
        this.cardClick = cardClick
    }
}
