/*
 * Attribute holder extending Kuikly's ComposeAttr with a card height, default 0f, and a card item.
 */
package app.view2

import app.style.GameCardData
import com.tencent.kuikly.core.base.ComposeAttr as m0_2

class CardItemAttr : m0_2() {
    var cardHeight = 0f
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var cardItem: GameCardData
}
