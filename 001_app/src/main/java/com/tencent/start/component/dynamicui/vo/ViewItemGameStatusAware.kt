/*
 * Base state for a game-status list item, exposing observable fields for a bound layout.
 * Subclasses report the current action through getStatus, and statusIcon combines that with ready
 * to pick a color resource.
 */
package com.tencent.start.component.dynamicui.vo

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import com.tencent.start.AppResources
import game.search.GameActionType
import org.koin.core.component.KoinComponent

abstract class ViewItemGameStatusAware(val gameId:String="") : KoinComponent {
    val ready = ObservableBoolean(true)
    val statusText = ObservableField<String>()
    /**
     * Because ready is passed as a dependency, statusIcon notifies observers whenever ready
     * changes. Its value is recomputed on every get. For example, GAME_START with ready false
     * gives game_status_loading, and any other status gives game_status_normal.
     */
    val statusIcon = object : ObservableInt(ready) {
        override fun get(): Int {
            //根据游戏动作选择对应的资源
            val res = if (getStatus() == GameActionType.GAME_START) {
                //ready 为 false 时使用加载中的资源
                if(ready.get()) AppResources.ColorIds.game_status_normal
                else AppResources.ColorIds.game_status_loading
            } else {
                AppResources.ColorIds.game_status_normal
            }
            return res
        }

    }
    val scale = ObservableFloat(2f)
    val count = ObservableInt(0)
    val tags = ObservableArrayList<String>()

    /**
     * statusIcon reads this on each get, so the result should reflect the current state.
     */
    abstract fun getStatus(): GameActionType
}
