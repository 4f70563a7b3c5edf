/*
 * Maps a data source to the CardData that the base card layout renders. resolveCardData checks the
 * source against eight known source types and returns the cardData of whichever one matches.
 */
package com.tencent.start.component.dynamicui.view

import android.content.Context
import android.util.AttributeSet
import item.OperateCardSource
import card.BaseCardLayout
import carddata.CardData
import carddata.GridCardSource
import carddata.ListCardSource
import carddata.PosterCardSource
import carddata.RecommendCardSource
import carddata.SpecialCardSource
import carddata.ActivityCardSource
import carddata.BannerCardSource

class HomeOperateCardLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCardLayout(context, attrs, defStyleAttr) {

    override fun <T> resolveCardData(dataSource: T): CardData? {
        // Checks run in order and the first matching type wins; any other type, including a null
        // source, yields null.
        return when (dataSource) {
            is OperateCardSource -> dataSource.cardData
            is ListCardSource -> dataSource.cardData
            is BannerCardSource -> dataSource.cardData
            is GridCardSource -> dataSource.cardData
            is RecommendCardSource -> dataSource.cardData
            is SpecialCardSource -> dataSource.cardData
            is PosterCardSource -> dataSource.cardData
            is ActivityCardSource -> dataSource.cardData
            else -> null
        }
    }
}
