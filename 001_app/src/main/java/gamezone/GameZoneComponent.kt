/*
 * Drives a game's zone (server) selection on top of GameZoneViewModel. showGameZone either reuses
 * the zone saved for this user and game, or falls back to showZoneSelectDialog. The dialog always
 * reloads the zone tree through loadGameZone, whose LiveData result arrives in onChanged. While
 * the dialog is open, a radio-group listener and a selectedLeafId callback keep one branch
 * selected at each level. Closing the dialog calls reset, which clears the ids, the listener, the
 * observer and the view-model commands, so a later request starts from scratch.
 */
package gamezone

import android.widget.Toast
import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.binding.BindingCommand
import app.config2.AppBuildConfig
import app.data.DataResource
import app.data.DataStatus
import app.dialog.DialogPriority
import app.errormsg.ErrorMessages
import app.storage.KeyValueStore
import app.ui.binding.ZoneSelectBinding
import app.auth.UserAuthManager
import com.tencent.start.AppResources
import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.vo.GameItem
import game.search.GameZoneItem
import app.util2.Logger2
import resources.AppStrings
import report2.BeaconApi
import viewmodel2.GameZoneViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * 分区选择组件
 */
class GameZoneComponent(
    _gameZoneViewModel: GameZoneViewModel,
    val storage: KeyValueStore,
    _report: BeaconApi
) : KoinComponent, Observer<DataResource<String>>{

    val viewModel: GameZoneViewModel = _gameZoneViewModel
    val report: BeaconApi = _report

    companion object {
        const val TAG = "GameZoneComponent"
    }

    /**
     * The game whose zone response onChanged applies; null until loadGameZone runs and again after
     * reset, and onChanged skips the view-model update while it is null.
     */
    private var gameId: String? = null
    private var userId: String = ""

    /**
     * At most one dialog at a time: showZoneSelectDialog reuses a live one, and reset clears it
     * when the dialog is dismissed.
     */
    private var dialog: SimpleDialog? = null

    /**
     * Kept so the previous request's observer can be detached before a new request is observed.
     */
    private var gameZoneLiveData: LiveData<DataResource<String>>? = null
    private var listener: GameZoneListener? = null

    /**
     * Clears all three zone levels and hides the zone view before the request, so stale entries
     * from another game never show while the new response loads.
     */
    fun loadGameZone(
        activity: BaseStartActivity,
        game: GameItem,
        userId: String,
        listener: GameZoneListener? = null
    ) {
        gameId = game.id
        this.userId = userId
        // A null listener keeps the current one, so the internal call from showZoneSelectDialog
        // does not drop the listener that showGameZone set.
        listener?.let {
            this.listener = listener
        }
        val state = activity.lifecycle.currentState
        Logger2.g("$TAG loadGameZone gameId=$gameId ,userId=$userId, activity=$activity, status=$state")
        // 重置分区列表
        viewModel.zoneVisible.set(false)
        viewModel.setZoneRootList(listOf())
        viewModel.setZoneLeafList(listOf())
        viewModel.setZoneSubLeafList(listOf())
        // 请求分区列表
        gameZoneLiveData?.removeObserver(this)
        val rs = viewModel.loadZonesForGame(game)
        gameZoneLiveData = rs
        // Tied to the activity's lifecycle, so updates stop once the activity is destroyed.
        gameZoneLiveData?.observe(activity, this)
    }

    fun getLastZone(userId: String, gameId: String) : Pair<String, String> {
        return viewModel.loadSavedZoneIds(userId, gameId)
    }

    override fun onChanged(data: DataResource<String>) {
        Logger2.d("$TAG onChanged gameId: $gameId ,data: $data")
        // Failure, or success without a payload, makes the zone view visible, and a recoverable
        // error code also logs the user out; an error that still carries a payload goes on to the
        // update below.
        if (data.status != DataStatus.SUCCESS || data.payload == null) {
            val errorCode = data.errorCode
            val subCode = data.subCode

            if (ErrorMessages.isRecoverableError(data.module, errorCode, subCode)) {
                get<UserAuthManager>().logout()
            }

            viewModel.zoneVisible.set(true)
        }
        if (data.payload == null) {
            return
        }
        // The saved ids are read after handleZoneResponse, so listeners get the saved zone
        // together with the updated root list.
        gameId?.let { gid ->
            viewModel.handleZoneResponse(userId, gid, data)
            // 处理已保存分区
            val (saveId, saveName) = viewModel.loadSavedZoneIds(userId, gid)
            val zones = viewModel.getZoneRootList()
            listener?.onZonesUpdated(saveId, saveName, zones)
        }
    }

    // 重置状态
    fun reset() {
        gameId = null
        userId = ""
        listener = null
        // 关闭弹窗
        this.dialog?.dismiss()
        this.dialog = null
        gameZoneLiveData?.removeObserver(this)
        gameZoneLiveData = null
        viewModel.setPendingGame(null)
        viewModel.setSelectedGame(null)
    }

    /**
     * 选择游戏分区
     */
    fun showGameZone(
        act: BaseStartActivity?,
        game: GameItem?,
        userId: String,
        listener: GameZoneListener?
    ) {
        // Returns early without touching the listener or userId when the activity or game is
        // missing or the game id is empty.
        if (act == null || game == null) {
            Logger2.m("$TAG showGameZone id act or game is null")
            return
        }
        val gameId = game.id
        if (gameId.isEmpty()) {
            Logger2.m("$TAG showGameZone gameId is null")
            return
        }
        this.listener = listener
        this.userId = userId
        val (saveId, saveName) = viewModel.loadSavedZoneIds(userId, gameId)
        Logger2.g("$TAG showGameZone userId=$userId ,lastZoneId=$saveId ,lastZoneName=$saveName")
        val ignoreStatus = storage.getBoolean("ignore_game_zone_status", false)
        // With no saved id or name, the dialog is the only path, and its result is reported with
        // autoSelect true. A chosen zone whose status is 0 is reported only when
        // ignore_game_zone_status is set.
        if (saveId.isEmpty() || saveName.isEmpty()) { // 没有上次的分区选择记录
            showZoneSelectDialog(
                act,
                game,
                userId
            ) {
                if (ignoreStatus || it.status != 0) {
                    this.listener?.onZoneLoaded(true, game, it.zoneId)
                }
            }
        } else { // 获取上次的分区选择
            gameZoneLiveData?.removeObserver(this)
            // Here the response goes to a separate lambda observer, not to onChanged, so the saved
            // zone can be checked against the fresh tree.
            val rs = viewModel.loadZonesForGame(game)
            gameZoneLiveData = rs
            gameZoneLiveData?.observe(act, Observer<DataResource<String>> { res ->
                Logger2.d("$TAG showGameZone loadGameZone: $res")
                // ID 验证
                if (res.status == DataStatus.ERROR) {
                    val errorCode = res.errorCode
                    val subCode = res.subCode

                    if (ErrorMessages.isRecoverableError(res.module, errorCode, subCode)) {
                        get<UserAuthManager>().logout()
                    }
                }
                // findZonePathFromResponse yields the saved zone's path as first, second and third
                // levels; the list puts the deepest first so the first non-null entry is the most
                // specific match.
                val gameZone = viewModel.findZonePathFromResponse(gameId, saveId, res)
                // 取最深一级的已选分区
                val zones = listOf(gameZone.third, gameZone.second, gameZone.first)
                // The saved zone is kept only if it still exists in the tree and its deepest match
                // has a non-zero status or the status check is off. For example, a saved
                // third-level zone with status 0 reopens the dialog unless ignore_game_zone_status
                // is true.
                if (zones.any { it != null } &&
                    (zones.first { it != null }?.status != 0 ||
                            ignoreStatus)
                ) { // 获取到游戏分区数据
                    this.listener?.onZoneLoaded(false, game, saveId)
                } else {
                    // 弹框选择游戏分区
                    showZoneSelectDialog(
                        act,
                        game,
                        userId
                    ) {
                        if (ignoreStatus || it.status != 0) {
                            this.listener?.onZoneLoaded(false, game, it.zoneId)
                        }
                    }
                }
            })
        }
    }

    /**
     * 选择游戏分区数据
     */
    fun showZoneSelectDialog(
        activity: BaseStartActivity,
        game: GameItem,
        userId: String,
        onSelectedGameZone: (GameZoneItem) -> Unit
    ) {
        // The pre_game_zone flag defaults to AppBuildConfig.strictMode; when on, it only adds a
        // tip toast, and the dialog still opens.
        val strictMode = storage.getBoolean("pre_game_zone", AppBuildConfig.strictMode)
        if (strictMode) {
            Toast.makeText(activity, activity.getString(AppResources.Strings.preGameZoneTip), Toast.LENGTH_SHORT).show()
        }
        Logger2.g("$TAG showGameServer gameId=${game.id} ,userId=$userId")
        this.userId = userId
        // 加载游戏分区数据
        loadGameZone(activity, game, userId)
        // 显示分区选择弹框对话框
        if (this.dialog == null) {
            val dialog = SimpleDialog(
                activity,
                AppStrings.DialogThemes.zoneSelect,
                AppResources.LayoutIds.zoneSelectDialog,
                activity.sessionManager,
                DialogPriority.USER_CLICK
            )
            this.dialog = dialog

            val binding = dialog.showDialog<ZoneSelectBinding>() // 查找xml依赖布局
            binding?.let {
                it.viewModel = viewModel
            }
            // 分区一级节点切换
            binding?.groupRoot?.let {
                // 监听切换
                it.setOnCheckedChangeListener { _, checkedId ->
                    val root = viewModel.getZoneRootList()?.firstOrNull { it.id == checkedId }
                    if (root != null) {
                        val currentLeaf = viewModel.findSelectedLeaf()
                        if (currentLeaf != null) {
                            val hasLeaf = root.leafItems.firstOrNull { it.id == currentLeaf.id }
                            if (hasLeaf == null) {
                                root.leafItems.firstOrNull()?.let { firstItem ->
                                    firstItem.isSelected = true
                                    firstItem.leafItems.firstOrNull()?.let {
                                        it.isSelected = true
                                    }
                                }
                            }
                        } else {
                            root.leafItems.firstOrNull()?.let { firstItem ->
                                firstItem.isSelected = true
                                firstItem.leafItems.firstOrNull()?.let {
                                    it.isSelected = true
                                }
                            }
                        }
                        // 更新二级
                        viewModel.setZoneLeafList(root.leafItems)
                    }
                }
            }
            // Runs on each change of selectedLeafId. It keeps the current third-level choice if it
            // belongs to the new leaf; otherwise it selects the leaf's first child. A null leaf
            // clears the third level.
            val callback = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    // 更新三级
                    val leaf = viewModel.findSelectedLeaf()
                    val subLeaf = viewModel.findSelectedSubLeaf()
                    if (leaf != null) {
                        if (subLeaf != null) {
                            val hasSub = leaf.leafItems.firstOrNull { it.id == subLeaf.id }
                            if (hasSub == null) {
                                leaf.leafItems.firstOrNull()?.isSelected = true
                            }
                        } else {
                            leaf.leafItems.firstOrNull()?.isSelected = true
                        }
                    }
                    viewModel.setZoneSubLeafList(leaf?.leafItems ?: listOf())
                }
            }
            viewModel.selectedLeafId.addOnPropertyChangedCallback(callback)
            // Dismissing by any route runs reset and detaches the selectedLeafId callback, so a
            // closed dialog leaves no callback on the shared view model.
            dialog.setOnDismissListener {
                Logger2.g("$TAG selectedGameZone dialog dismiss")
                reset()
                viewModel.selectedLeafId.removeOnPropertyChangedCallback(callback)
            }
        } else {
            Logger2.m("$TAG showGameServer has exit dialog")
            dialog?.show()
        }
        // Confirm action: with an empty root list it shows a toast, reloads and keeps the dialog
        // open. Otherwise it saves the deepest selected zone and notifies both the local callback
        // and the listener.
        viewModel.setPendingGame(BindingCommand {
            Logger2.g("$TAG clickOk size: ${viewModel.getZoneRootList()?.size ?: 0}")
            if ((viewModel.getZoneRootList()?.size ?: 0) > 0) {
                dialog?.dismiss()
                // 保存选择的分区
                val leaf = viewModel.findSelectedLeaf()
                if (leaf != null) {
                    // More than one child means a real third level, so the selected sub-leaf is
                    // saved, or the first child if none is selected. A single child is saved under
                    // its parent's name: a leaf "A" with one child X saves X's zoneId with name
                    // "A". A leaf with no children is saved as is.
                    val saveLeaf = if (leaf.leafItems.size > 1) { // 有2级
                        viewModel.findSelectedSubLeaf() ?: leaf.leafItems.first()
                    } else if (leaf.leafItems.size == 1) { // root直接连leaf，需要将name赋值回去
                        leaf.leafItems[0].copy(zoneName = leaf.zoneName)
                    } else {
                        leaf
                    }
                    Logger2.g("$TAG selectedGameZone leaf id=${leaf.zoneId}, saveLeaf id=${saveLeaf.zoneId}")
                    viewModel.saveZone(userId, game.id, saveLeaf.zoneId, saveLeaf.zoneName)
                    onSelectedGameZone(saveLeaf)
                    listener?.onZoneItemSelected(game, saveLeaf)
                }
            } else {
                Toast.makeText(activity, activity.getString(AppResources.Strings.zoneListEmpty), Toast.LENGTH_SHORT).show()
                // 重新获取
                loadGameZone(
                    activity,
                    game,
                    userId
                )
            }
        })
        // Cancel action: only closes the dialog, and the dismiss listener then resets the state.
        viewModel.setSelectedGame(BindingCommand {
            dialog?.dismiss()
        })
    }
}
