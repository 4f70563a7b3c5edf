/*
 * Adapts a small game card to either a GameItem or a MobileGameInfo. Every getter prefers the
 * GameItem value, then falls back to the mobile one, then to an empty value. The ID passed to the
 * parent follows the same order, and getStatus picks the action type from whichever source is
 * present.
 */
package app.viewitem

import androidx.databinding.ObservableBoolean
import app.binding.BooleanCommand
import app.data2.MobileGameInfo
import com.tencent.start.AppResources
import com.tencent.start.component.dynamicui.vo.ViewItemGameStatusAware
import com.tencent.start.vo.GameItem
import game.search.GameActionType

/**
 * When both sources are null, the parent receives an empty ID and getStatus returns NONE.
 */
data class ViewItemSmallCardWithGame(
    val game: GameItem?=null,
    val mobileGame: MobileGameInfo?=null,
    val height:Int = 0,
    val bgColor:String,
    val canShowOwn:Boolean = true,
    val eventParam: ViewItemEventParam,
    val imgClickCmd:BooleanCommand<ViewItemSmallCardWithGame>,
    val clickCmd:BooleanCommand<ViewItemSmallCardWithGame>,
) : ViewItemGameStatusAware(game?.id ?: mobileGame?.appId ?: "") {

    val ownVisible: ObservableBoolean = ObservableBoolean(false)
    var extraText: String = ""

    fun getBadgeRes(): Int = when {
        game?.isPcMobileCrossPlay == true -> {
            // gamePlatId 1 picks cross_play_badge and any other value picks the alternate
            // drawable; non-cross-play or mobile-only cards get 0.
            if (game.gamePlatId == 1) AppResources.drawable.cross_play_badge else AppResources.drawable.cross_play_badge_alt
        }
        else -> 0
    }

    fun getGameName(): String = game?.name ?: mobileGame?.name ?: ""

    fun getCoverUrl(): String = game?.imageSmall ?: mobileGame?.landscape_game_icon ?: ""

    fun getIconUrl(): String = game?.iconUrl ?: mobileGame?.square_game_icon ?: ""

    fun getTags2(): List<String> = game?.tagImageUrls ?: mobileGame?.show_tag ?: arrayListOf()

    fun getAspectRatio(): Float = when {
        game?.isIdleFreeTagActive == true -> 2.6f
        game?.isVipFreeTagActive == true -> 2.6f
        game?.isFreeTimeTagActive == true -> {
            if (game.freeTagEndTs != 0L) 2.375f else 2.75f
        }
        else -> 1.67f
    }

    override fun getStatus(): GameActionType {
        return when {
            // Mobile wins here, unlike in the getters, so a card holding both reports GAME_MOBILE
            // while showing GameItem data.
            mobileGame != null -> GameActionType.GAME_MOBILE
            game != null -> GameActionType.GAME_START
            else -> GameActionType.NONE
        }
    }
}
