/*
 * Wraps a GameTagItem with a gift count and icon list, which default to 0 and empty. The getters
 * forward to base fields, some under other names; for example, getBaseName returns frameRate.
 */
package app.gamedetail

import app.components.GameTagItem
import app.components.TagType

data class GameDetailTagItem(
    val base: GameTagItem,
    val giftCount: Int = 0,
    val giftIcons: List<String> = emptyList()
) {
    fun getBaseDetail(): GameTagItem = base

    fun getBaseName(): String = base.frameRate

    fun getGiftTotal(): Int = giftCount

    fun getGiftList(): List<String> = giftIcons

    fun getBaseCount(): Int = base.rankNumber

    fun getBaseLabel(): String = base.resolution

    fun getBaseSubtitle(): String? = base.startUrl

    fun getBaseStyle(): TagType = base.type
}
