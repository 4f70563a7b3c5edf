/*
 * Keeps the user's cloud-VM items and the per-game config list in step, and pushes the VM list to
 * LiveData observers. Server data enters through refreshVmDataInfo and refreshVmConfigInfo, and
 * local edits enter through markClosing, updateVmStatus and logout, which all end in a refresh.
 * Each refresh copies each VM status onto the config whose gameId matches. Both lists are guarded
 * by synchronized(this), and finder methods return the stored objects, not copies.
 */
package app.hangup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.obnodex.model.UserVmData
import app.obnodex.model.VmItemInfo
import app.errormsg.setValueOnMain
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.greenrobot.eventbus.EventBus
import obnodex.event.ObnoDexEventVmConfig
import com.tencent.start.pc.data.VmConfigInfo
import app.util2.Logger2
import input.state.VmStatusChecker

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class VmStateManager2: KoinComponent {

    /**
     * Only written by refreshVmDataInfo, with copies of vmItems, through setValueOnMain.
     */
    private val vmStateLiveData = MutableLiveData<UserVmData>()
    /**
     * Source of truth for VM status, and changed only while holding the lock.
     */
    private val vmItems = mutableListOf<VmItemInfo>()
    /**
     * Kept sorted by gameId, and its status fields mirror vmItems after each refresh.
     */
    private val vmConfigInfos = mutableListOf<VmConfigInfo>()
    /**
     * 当前运行的云游戏id
     */
    var currentGameId = ""
    init {
        // Registered in the constructor, so it sees every published list, including the empty one
        // sent by logout.
        addStateObserver(Observer { userVmData: UserVmData ->
            val scope = if ((this as Any) is KoinScopeComponent) {
                (this as KoinScopeComponent).scope
            } else {
                getKoin().scopeRegistry.rootScope
            }
            scope.get<AccountBindingBase>(AccountBindingBase::class, null, null).bind(userVmData)
            // If several items are alive, the last one's gameId wins; if none is alive,
            // currentGameId keeps its old value.
            for (item in userVmData.vmInfoList) {
                if (VmStatusChecker.isAlive(item.vmStatus)) {
                    currentGameId = item.gameId
                }
            }
        })

    }

    /**
     * Clears items and config statuses under the lock, then refreshes, so observers get an empty
     * UserVmData.
     */
    fun logout() {
        Logger2.info("VmStateManager logout")
        synchronized(this) {
            vmItems.clear()
            vmConfigInfos.forEach {
                it.clearStatus()
            }
        }
        refreshVmDataInfo()
    }

    fun addStateObserver(observer: Observer<UserVmData>) {
        vmStateLiveData.observeForever(observer)
    }

    fun removeStateObserver(observer: Observer<UserVmData>) {
        vmStateLiveData.removeObserver(observer)
    }

    /**
     * Only alive items are changed, so a VM that is already closed is not marked as "closing"
     * again.
     */
    fun markClosing(vmId: String) {
        synchronized(this) {
            for (item in vmItems) {
                if (vmId == item.vmId && VmStatusChecker.isAlive(item.vmStatus)) {
                    item.vmStatus = "closing"
                }
            }
        }
        refreshVmDataInfo()
    }

    /**
     * Changes every item with this vmId, not just the first, then republishes.
     */
    fun updateVmStatus(vmId: String, vmStatus: String, expandDiskStatus: String) {
        synchronized(this) {
            for (item in vmItems) {
                if (vmId == item.vmId) {
                    item.vmStatus = vmStatus
                    item.diskExpandStatus = expandDiskStatus
                }
            }
        }
        refreshVmDataInfo()
    }


    fun refreshVmConfigInfo(configList: List<VmConfigInfo>) {
        // An empty list is dropped, so the old configs stay and no event is posted.
        if (configList.isEmpty()) {
            Logger2.warn("VmStateManager refreshVmConfigInfo configList is null")
            return
        }
        synchronized(this) {
            // 根据当前游戏最新状态更新配置列表状态
            for (configInfo in configList) {
                for (vmItem in vmItems) {
                    if (configInfo.gameId == vmItem.gameId) {
                        configInfo.status = vmItem.vmStatus
                    }
                }
            }
            // 排序
            val sortedList = configList.sortedWith(compareBy { it.gameId })
            vmConfigInfos.clear()
            vmConfigInfos.addAll(sortedList)
        }
        // 发布事件
        EventBus.getDefault().post(ObnoDexEventVmConfig())
    }

    /**
     * A null argument only republishes the current items, while an empty list clears them.
     */
    fun refreshVmDataInfo(newInfoList: MutableList<VmItemInfo>? = null){
        synchronized(this){
            if (newInfoList != null) {
                vmItems.clear()
                Logger2.info("VmStateManager refreshVmDataInfo vmItemListSize=" + newInfoList.size)
                if (newInfoList.isNotEmpty()) {
                    vmItems.addAll(newInfoList)
                }

            }
            // Items are copied before publishing, so status writes made later under the lock do
            // not change the list that observers hold.
            val copyList = vmItems.map { it.copy() }.toMutableList()
            vmStateLiveData.setValueOnMain(UserVmData(copyList))
            for (configInfo in vmConfigInfos) {
                val gameId = configInfo.gameId
                val itemInfo = vmItems.find { it.gameId == gameId }
                // A config with no matching VM takes the default status of a new VmItemInfo that
                // has only its gameId set.
                val vmItem = itemInfo ?: VmItemInfo(
                    gameId = gameId)
                if (configInfo.status != vmItem.vmStatus) {
                    configInfo.status = vmItem.vmStatus
                }
            }
        }
    }

    /**
     * Detaches status listeners from the configs, but keeps their data.
     */
    fun resetConfigStates() {
        synchronized(this) {
            vmConfigInfos.forEach {
                it.statusObserver = null
                it.statusSubscriber = null
            }
        }
    }

    fun getCurrentItem(): VmItemInfo? {
        return findItemById(currentGameId)
    }

    fun findItemById(gameId: String): VmItemInfo? {
        synchronized(this) {
               return vmItems.find {
                   gameId == it.gameId
               }
        }
    }

    fun findItemByVmId(vmId: String): VmItemInfo? {
        synchronized(this) {
            return vmItems.find {
                vmId == it.vmId
            }
        }
    }

    fun findConfigById(gameId: String): VmConfigInfo? {
        synchronized(this) {
            return vmConfigInfos.find {
                gameId == it.gameId
            }
        }
    }

    /**
     * Returns a new list that holds the same config objects, so callers can change the list
     * without touching vmConfigInfos.
     */
    fun getConfigList(): MutableList<VmConfigInfo> {
        val list = mutableListOf<VmConfigInfo>()
        synchronized(this) {
            vmConfigInfos.forEach {
                list.add(it)
            }
        }
        return list
    }

    /**
     * Skips configs whose gameId is empty.
     */
    fun getConfigIds(): MutableList<String> {
        val list = mutableListOf<String>()
        synchronized(this) {
            vmConfigInfos.forEach {
                if (it.gameId.isNotEmpty()) {
                    list.add(it.gameId)
                }
            }
        }
        return list
    }

    fun findActiveItem(): VmItemInfo? {
        synchronized(this) {
                 return vmItems.find {
                 VmStatusChecker.isAlive(it.vmStatus)
                 }
        }

    }

    /**
     * Returns the first item with another gameId, whatever its status.
     */
    fun findOtherItem(gameId: String): VmItemInfo? {
        synchronized(this) {
            return vmItems.find {
               it.gameId != gameId
            }
        }
    }

    fun findOtherRunningItem(gameId: String): VmItemInfo? {
        synchronized(this) {
            return vmItems.find {
                it.gameId != gameId && VmStatusChecker.isAlive(it.vmStatus)
            }
        }
    }

    /**
     * Returns true for an empty list; any status other than "closed", such as "closing", counts as
     * open.
     */
    fun isAllClosed(): Boolean {
        synchronized(this) {
            var allClosed = true
            vmItems.forEach {
                if (it.vmStatus != "closed") {
                    allClosed = false
                }
            }
            return allClosed
        }
    }
}
