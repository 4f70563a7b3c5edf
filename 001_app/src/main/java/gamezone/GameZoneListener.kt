/*
 * Defines the callbacks GameZoneComponent reports through: zone-list updates, a pick made in the
 * dialog, and a zone resolved from the saved choice or the dialog.
 */
package gamezone

import com.tencent.start.vo.GameItem
import game.search.GameZoneItem

interface GameZoneListener {
    // 分区数据更新后回调
    fun onZonesUpdated(lastId: String?, lastName: String?, zones: List<GameZoneItem>?)
    // 弹框选择完分区
    fun onZoneItemSelected(gameItem: GameItem, zoneItem: GameZoneItem)
    // 自动选择或获取到上一次选择分区
    fun onZoneLoaded(autoSelect: Boolean, gameItem: GameItem, zoneId: String)

    /**
     * No-op base class, so a caller can override only the callbacks it needs.
     */
    open class GameZoneListenerAdapter : GameZoneListener {
        override fun onZonesUpdated(lastId: String?, lastName: String?, zones: List<GameZoneItem>?) {

        }

        override fun onZoneItemSelected(gameItem: GameItem, zoneItem: GameZoneItem) {

        }

        override fun onZoneLoaded(autoSelect: Boolean, gameItem: GameItem, zoneId: String) {

        }

    }
}
