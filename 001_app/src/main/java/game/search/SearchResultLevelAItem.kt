/*
 * Carries one search result row for data binding: mostly fixed game fields, plus an observable
 * icon string, two binding commands and an observable showResult flag. Data-class equality and
 * copy cover every field, including those observables and commands.
 */
package game.search

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BindingCommand

/**
 * The showResult constructor argument is passed straight to ShowResultHolder, so the base class
 * receives the same ObservableBoolean instance at construction.
 */
data class SearchResultLevelAItem(
    val gameLevel: Int,
    val gameId: String,
    val name: String,
    val permissionType: Int,
    val recommendRate: String,
    val searchTips: String,
    val iconImage: ObservableField<String>,
    val loginType: Int,
    val showTagBit: Int,
    val status: Int,
    val realStatus: Int,
    val onlineTime: Long,
    val offlineTime: Long,
    val modifyTime: Long,
    val freeTagStartTs: Long,
    val freeTagEndTs: Long,
    val serviceId: String,
    val subscribeMode: Int,
    val obnoDexType: Int,
    val category: String,
    val description: String,
    val isGameFree: Boolean,
    val tagRes: Int,
    val tagViewWidth: Int,
    val isSupported: Boolean,
    val gameTypeResId: Int,
    val btnCommand: BindingCommand,
    val totalCommand:BindingCommand,
    override var showResult: ObservableBoolean
) : ShowResultHolder(showResult)
