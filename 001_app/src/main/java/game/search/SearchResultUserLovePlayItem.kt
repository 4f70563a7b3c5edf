/*
 * Carries one game entry of a search result: its identity, status, timing and tag values, and two
 * binding commands for the button and tips actions.
 */
package game.search

import androidx.databinding.ObservableBoolean
import app.binding.BindingCommand

/**
 * The same ObservableBoolean is passed to ShowResultHolder's constructor and also overrides its
 * showResult property, so both see one shared value.
 */
data class SearchResultUserLovePlayItem(
    val gameLevel: Int,
    val gameId: String,
    val name: String,
    val permissionType: Int,
    val recommendRate: Int,
    val searchTips: String,
    val iconImage: String,
    val loginType: Int,
    val showTagBit: Int,
    val status: Int,
    val realStatus: Int,
    val onlineTime: Long,
    val offlineTime: Long,
    val modifyTime: Long,
    val freeTagStartTs: String,
    val freeTagEndTs: String,
    val serviceId: String,
    val subscribeMode: Int,
    val obnoDexType: Int,
    val category: String,
    val btnCommand: BindingCommand,
    val tipsCommand: BindingCommand,
    override var showResult: ObservableBoolean,
) : ShowResultHolder(showResult)
