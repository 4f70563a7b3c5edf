/*
 * Holds the state behind a game-zone picker. It loads a game's server list as JSON, parses it
 * recursively into GameServerInfo nodes, and turns those into a three-level tree of GameZoneItem
 * (root, leaf, sub-leaf) exposed through observable fields. handleZoneResponse must run on a
 * successful response before findZonePathByName or the find helpers give results, because it fills
 * zoneRootList and marks the selected path. Selection is kept in each item's isSelected flag, in
 * selectedZone, and in selectedLeafId and selectedSubLeafId. The saved zone is read from and
 * written to storage, keyed by account and game.
 */
package viewmodel2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import app.binding.BindingCommand
import com.tencent.start.AppResources
import com.tencent.start.di.InstanceCollection
import com.tencent.start.vo.GameItem
import app.config2.AppBuildConfig
import app.data.DataResource
import app.data.DataStatus
import app.download2.DeviceInfo
import app.util2.Logger2
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import crash.CrashReporter
import app.ui2.ViewFactory
import game.search.GameZoneItem

class GameZoneViewModel(val instanceCollection: InstanceCollection) : BaseViewModel2(instanceCollection), KoinComponent {

    /**
     * The LEVEL values are matched against a zone's status to pick a sub-leaf background.
     * buildZoneTree also gives every root LEVEL_NONE.
     */
    companion object {
        const val LEVEL_NONE = 0
        const val LEVEL_ONE = 1
        const val LEVEL_TWO = 2
        const val LEVEL_THREE = 3
        const val BUTTON_MARGIN_DP = 8f
        const val BUTTON_PADDING_DP = 16f
        const val COLUMN_COUNT = 3
    }

    val selectedGame: ObservableField<BindingCommand> = ObservableField<BindingCommand>()
    val pendingGame: ObservableField<BindingCommand> = ObservableField<BindingCommand>()
    val gameTitle: ObservableField<String> = ObservableField<String>()
    val selectedZone: ObservableField<GameZoneItem> = ObservableField<GameZoneItem>()
    private val screenMetrics: DeviceInfo by inject()
    private val zoneRootList: ObservableField<List<GameZoneItem>> = ObservableField<List<GameZoneItem>>(emptyList())
    private val rootViewFactory: ViewFactory<GameZoneItem> = ZoneRootViewFactory()

    // Width of one zone button when three share a row between the side paddings and margins.
    private val buttonWidth: Int = (screenMetrics.getPortraitWidth() - screenMetrics.dpToPx(BUTTON_PADDING_DP) * 2 - screenMetrics.dpToPx(BUTTON_MARGIN_DP) * 2) / COLUMN_COUNT
    val zoneVisible: ObservableBoolean = ObservableBoolean(false)
    private val zoneLeafList: ObservableField<List<GameZoneItem>> = ObservableField<List<GameZoneItem>>(emptyList())
    private val zoneSubLeafList: ObservableField<List<GameZoneItem>> = ObservableField<List<GameZoneItem>>(emptyList())

    /**
     * Builds one sub-leaf radio button per item. Its view id is the item's generated id, so a
     * checked-id listener can compare it with selectedSubLeafId. Any status outside 0 to 3 gets
     * the same background as LEVEL_ONE.
     */
    private val subLeafViewFactory: ViewFactory<GameZoneItem> = object : ViewFactory<GameZoneItem> {
        override fun create(context: Context, vo: GameZoneItem): View {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val radio = inflater.inflate(AppResources.LayoutIds.p1, null) as RadioButton
            radio.id = vo.id
            radio.width = buttonWidth
            radio.text = vo.zoneName
            radio.isChecked = vo.isSelected
            radio.background = when (vo.status) {
                LEVEL_NONE -> ContextCompat.getDrawable(context, AppResources.DrawableIds.I9)
                LEVEL_ONE -> ContextCompat.getDrawable(context, AppResources.DrawableIds.H9)
                LEVEL_TWO -> ContextCompat.getDrawable(context, AppResources.DrawableIds.F9)
                LEVEL_THREE -> ContextCompat.getDrawable(context, AppResources.DrawableIds.G9)
                else -> ContextCompat.getDrawable(context, AppResources.DrawableIds.H9)
            }
            return radio
        }
    }

    /**
     * -1 means nothing is selected. View.generateViewId never returns a negative value, so -1
     * never matches an item.
     */
    val selectedLeafId: ObservableInt = ObservableInt(-1)
    val selectedSubLeafId: ObservableInt = ObservableInt(-1)

    fun getZoneRootList(): List<GameZoneItem>? = zoneRootList.get()
    fun setZoneRootList(zoneRoot: List<GameZoneItem>) {
        zoneRootList.set(zoneRoot)
    }
    fun getZoneRootListLive(): ObservableField<List<GameZoneItem>> { return zoneRootList }

    fun getZoneLeafList(): List<GameZoneItem>? = zoneLeafList.get()
    fun setZoneLeafList(zoneLeaf: List<GameZoneItem>) {
        zoneLeafList.set(zoneLeaf)
    }
    fun getZoneLeafListLive(): ObservableField<List<GameZoneItem>> { return zoneLeafList }

    fun getZoneSubLeafList(): List<GameZoneItem>? = zoneSubLeafList.get()
    fun setZoneSubLeafList(zoneSubLeaf: List<GameZoneItem>) {
        zoneSubLeafList.set(zoneSubLeaf)
    }
    fun getZoneSubLeafListLive(): ObservableField<List<GameZoneItem>> { return zoneSubLeafList }

    fun getRootViewFactory(): ViewFactory<GameZoneItem> { return rootViewFactory }
    fun getSubLeafViewFactory(): ViewFactory<GameZoneItem> { return subLeafViewFactory }

    /**
     * Looks up the item in the current leaf list whose generated view id equals selectedLeafId. It
     * returns null if the list is unset or nothing matches.
     */
    fun findSelectedLeaf(): GameZoneItem? { return zoneLeafList.get()?.firstOrNull { navigationItem -> navigationItem.id == selectedLeafId.get() } }

    fun findSelectedSubLeaf(): GameZoneItem? { return zoneSubLeafList.get()?.firstOrNull { navigationItem -> navigationItem.id == selectedSubLeafId.get() } }

    /**
     * Searches the tree stored by setZoneRootList, so it finds nothing until handleZoneResponse or
     * a setter has filled it.
     */
    fun findZonePathByName(zoneId: String): Triple<GameZoneItem?, GameZoneItem?, GameZoneItem?> {
        return findZonePath(zoneRootList.get(), zoneId)
    }

    /**
     * Returns the path down to the first item, in list order, whose zoneId matches. The returns
     * inside forEach leave the whole function because forEach is inline. A root is matched by its
     * own id only when it has no leaves. A leaf is matched only when it has no sub-leaves;
     * otherwise only its sub-leaves are checked. With no match, all three parts are null.
     */
    fun findZonePath(zones: List<GameZoneItem>?, zoneId: String): Triple<GameZoneItem?, GameZoneItem?, GameZoneItem?> {
        zones?.forEach { root ->
            val leaves = root.leafItems
            if (leaves == null || leaves.isEmpty()) {
                if (root.zoneId == zoneId) return Triple(root, null, null)
                return@forEach
            }
            leaves.forEach { leaf ->
                val subLeaves = leaf.leafItems
                if (subLeaves == null || subLeaves.isEmpty()) {
                    if (leaf.zoneId == zoneId) return Triple(root, leaf, null)
                } else {
                    subLeaves.firstOrNull { subLeaf -> subLeaf.zoneId == zoneId }?.let { matched -> return Triple(root, leaf, matched) }
                }
            }
        }
        return Triple(null, null, null)
    }

    /**
     * Maps each server to a root, each of its children to a leaf, and each grandchild to a
     * sub-leaf. Anything deeper is dropped because sub-leaves get empty child lists. Every item
     * gets a fresh view id, so two calls on the same data yield items with different ids. When a
     * leaf has exactly one sub-leaf, that sub-leaf shows the leaf's name. For example, "East" with
     * one child "e1" gives a sub-leaf labelled "East".
     */
    fun buildZoneTree(servers: List<GameServerInfo>): List<GameZoneItem> {
        val items = ArrayList<GameZoneItem>()
        servers.forEach { server ->
            val rootId = View.generateViewId()
            val leaves = ArrayList<GameZoneItem>()
            server.subServerList.forEach { subServer ->
                val isSingle = subServer.subServerList.size == 1
                val leafId = View.generateViewId()
                val subLeaves = ArrayList<GameZoneItem>()
                subServer.subServerList.forEach { subLeaf ->
                    subLeaves.add(
                        GameZoneItem(
                            View.generateViewId(),
                            subLeaf.id,
                            if (isSingle) subServer.name else subLeaf.name,
                            subLeaf.status,
                            false,
                            emptyList()
                        )
                    )
                }
                leaves.add(
                    GameZoneItem(
                        leafId,
                        subServer.id,
                        subServer.name,
                        subServer.status,
                        false,
                        subLeaves
                    )
                )
            }
            items.add(
                GameZoneItem(
                    rootId,
                    server.id,
                    server.name,
                    LEVEL_NONE,
                    false,
                    leaves
                )
            )
        }
        return items
    }

    /**
     * One server node parsed from JSON, with its children in subServerList.
     */
    data class GameServerInfo(
        val status: Int,
        val name: String,
        val id: String,
        val parentId: String,
        val path: String,
        val subServerList: List<GameServerInfo> = ArrayList()
    )

    /**
     * Returns the saved zone id and name only when a user is logged in and both stored values are
     * non-empty. Otherwise it returns two empty strings. An empty userId falls back to the
     * logged-in account's id.
     */
    fun loadSavedZoneIds(userId: String, gameId: String): Pair<String, String> {
        if (userRepository.isLoggedIn()) {
            val accountId = if (userId.isEmpty()) userRepository.getId() else userId
            val savedId = storage.getString(accountId + "_zone_id_" + gameId) ?: ""
            val savedName = storage.getString(accountId + "_zone_name_" + gameId) ?: ""
            if (savedId.isNotEmpty() && savedName.isNotEmpty()) {
                return Pair(savedId, savedName)
            }
        }
        return Pair("", "")
    }

    /**
     * Writes under the same keys that loadSavedZoneIds reads, but without a login check.
     */
    fun saveZone(userId: String, gameId: String, zoneId: String, zoneNames: String) {
        val accountId = if (userId.isEmpty()) userRepository.getId() else userId
        storage.putString(accountId + "_zone_id_" + gameId, zoneId)
        storage.putString(accountId + "_zone_name_" + gameId, zoneNames)
    }

    /**
     * Sets the title shown for the game before starting the zone request.
     */
    fun loadZonesForGame(game: GameItem): LiveData<DataResource<String>> {
        gameTitle.set(game.name)
        return fetchZoneServers(game.id)
    }

    fun fetchZoneServers(gameId: String): LiveData<DataResource<String>> {
        // Reads the "pre_game_zone" flag, which defaults to AppBuildConfig.strictMode when it was
        // never stored, and passes it to the repository request.
        val storageLevel = storage.getBoolean("pre_game_zone", AppBuildConfig.strictMode)
        return gameRepository.getStartGameZone(gameId, storageLevel)
    }

    /**
     * Parses one node and its "children" recursively. Each of id, parent_id, status, name, path
     * and children must be present. A missing key throws at !!, the error is reported, and null is
     * returned. So a node without a children array, even an empty one, is dropped. A failing child
     * is skipped while its parent is kept.
     */
    fun parseServerInfo(gameId: String, serverJson: JsonElement): GameServerInfo? {
        try {
            val serverId = serverJson.jsonObject["id"]!!.jsonPrimitive.content
            val parentId = serverJson.jsonObject["parent_id"]!!.jsonPrimitive.content
            val status = serverJson.jsonObject["status"]!!.jsonPrimitive.int
            val name = serverJson.jsonObject["name"]!!.jsonPrimitive.content
            val path = serverJson.jsonObject["path"]!!.jsonPrimitive.content
            val subServers = serverJson.jsonObject["children"]!!.jsonArray.let { json ->
                val result = ArrayList<GameServerInfo>()
                json.forEach { element ->
                    val subServer = parseServerInfo(gameId, element)
                    if (subServer != null) result.add(subServer)
                }
                result
            }
            return GameServerInfo(status, name, serverId, parentId, path, subServers)
        } catch (cause: Throwable) {
            CrashReporter.report(cause)
            Logger2.warn("Error when setZone " + cause.message)
            return null
        }
    }

    /**
     * Accepts only payloads whose "code" is 0 and whose "value" is an array of server nodes. Any
     * other code is logged and yields an empty list. If parsing throws partway through, the
     * servers collected so far are still returned after the error and raw message are reported.
     */
    fun parseServerInfoList(gameId: String, message: String): List<GameServerInfo> {
        Logger2.json(message)
        val servers = ArrayList<GameServerInfo>()
        var exception: Throwable? = null
        try {
            val payload = Json.parseToJsonElement(message)
            val status = payload.jsonObject["code"]!!.jsonPrimitive.int
            if (status == 0) {
                payload.jsonObject["value"]!!.jsonArray.jsonArray.forEach { element ->
                    val server = parseServerInfo(gameId, element)
                    if (server != null) servers.add(server)
                }
            } else {
                Logger2.warn("Error when parseGameServerInfo code: " + status)
            }
        } catch (cause: Throwable) {
            exception = cause
        }
        if (exception != null) {
            CrashReporter.report(exception)
            Logger2.warn("Error when parseGameServerInfo " + exception.message + " raw info: " + message)
        }
        return servers
    }

    /**
     * Builds a separate tree from the response and searches it for gameZoneId without changing
     * zoneRootList or any selection. Every status other than a successful, non-null payload gives
     * three nulls.
     */
    fun findZonePathFromResponse(gameId: String, gameZoneId: String, t: DataResource<String>): Triple<GameZoneItem?, GameZoneItem?, GameZoneItem?> {
        when (t.status) {
            DataStatus.SUCCESS -> {
                val rawPayload = t.payload
                if (rawPayload != null) {
                    return findZonePath(buildZoneTree(parseServerInfoList(gameId, rawPayload)), gameZoneId)
                }
            }
            DataStatus.ERROR -> Logger2.error("${t.message}")
            DataStatus.EXCEPTION -> Logger2.exception(t.throwable, "DataStatus.EXCEPTION " + t)
            DataStatus.LOADING -> Logger2.debug("Data Loading")
        }
        return Triple(null, null, null)
    }

    /**
     * On success this replaces the root list, then restores the saved zone. The list must be set
     * first because findZonePathByName searches it.
     */
    fun handleZoneResponse(userId: String, gameId: String, t: DataResource<String>) {
        when (t.status) {
            DataStatus.SUCCESS -> {
                val rawPayload = t.payload
                if (rawPayload == null) return
                val servers = parseServerInfoList(gameId, rawPayload)
                val zoneTree = buildZoneTree(servers)
                setZoneRootList(zoneTree)
                val savedZone = loadSavedZoneIds(userId, gameId)
                var selection: GameZoneItem? = null
                if (savedZone.first.length > 0) {
                    val path = findZonePathByName(savedZone.first)
                    // Every item on the found path is flagged, and the deepest non-null one
                    // becomes selectedZone. A saved root with no leaves is selected by itself.
                    path.first?.isSelected = true
                    path.second?.isSelected = true
                    path.third?.isSelected = true
                    selection = listOf(path.first, path.second, path.third).lastOrNull { it != null }
                }
                setSelectedZone(selection)
                // With no saved match, the first root, its first leaf and that leaf's first
                // sub-leaf are flagged. selectedZone still stays null in this case.
                if (selection == null) {
                    zoneTree.firstOrNull()?.let { root ->
                        root.isSelected = true
                        root.leafItems.firstOrNull()?.let { leaf ->
                            leaf.isSelected = true
                            leaf.leafItems.firstOrNull()?.let { subLeaf ->
                                subLeaf.isSelected = true
                            }
                        }
                    }
                }
            }
            DataStatus.ERROR -> Logger2.error("${t.message}")
            DataStatus.EXCEPTION -> Logger2.exception(t.throwable, "DataStatus.EXCEPTION " + t)
            DataStatus.LOADING -> Logger2.debug("Data Loading")
        }
    }

    /**
     * selectedGame and pendingGame only store the given command. Nothing in these setters runs it.
     */
    fun setSelectedGame(bindingCommand: BindingCommand?) {
        selectedGame.set(bindingCommand)
    }

    fun setPendingGame(bindingCommand: BindingCommand?) {
        pendingGame.set(bindingCommand)
    }

    fun setSelectedZone(navigationItem: GameZoneItem?) {
        selectedZone.set(navigationItem)
    }
}
