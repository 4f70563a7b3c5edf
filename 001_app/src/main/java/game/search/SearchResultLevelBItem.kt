package game.search

import androidx.databinding.ObservableBoolean
import app.binding.BindingCommand

/**
 *
 * @property name String
 * @property recommendRate String
 * @property searchTips String
 * @property iconImage String
 * @property status Int
 * @property gameId String
 * @property gameLevel Int
 * @property freeTagStartTs String
 * @property freeTagEndTs String
 * @property btnCommand BindingCommand
 * @property tipsCommand BindingCommand
 */
data class SearchResultLevelBItem(
        val gameLevel: Int,
        val gameId: String,
        val name: String,
        val permissionType: Int,
        val recommendRate: String,
        val searchTips: String,
        val iconImage: String,
        val loginType: Int,
        val showTagBit: Int,
        val status: Int,

        val realStatus:Int,

        val onlineTime: Long,
        val offlineTime: Long,
        val modifyTime: Long,
        val freeTagStartTs: String,  //限免开始时间
        val freeTagEndTs: String,  //限免结束时间
        val serviceId: String,
        val subscribeMode: Int,
        val obnoDexType: Int,

        val category: String,
        val btnCommand: BindingCommand,
        val tipsCommand: BindingCommand,

        override var showResult: ObservableBoolean

) : ShowResultHolder(showResult)
