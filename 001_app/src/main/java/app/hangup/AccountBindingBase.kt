package app.hangup

import app.obnodex.model.UserVmData
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi

/**
 * The cloud PC's account binding: the user's VMs as the state manager last published them, and
 * the reports of what was done to them.
 */
class AccountBindingBase : KoinComponent {
    var userVmData: UserVmData? = null
        private set

    fun bind(userVmData: UserVmData) {
        this.userVmData = userVmData
    }

    /** How a reset of the desktop of [gameId], asked from [requestId], went ([status]). */
    fun report(gameId: String, requestId: Int, status: Int) {
        get<BeaconApi>().reportEvent(EVENT_VM_RESET, status, mapOf("game_id" to gameId, "request_id" to requestId.toString()))
    }

    companion object {
        private const val EVENT_VM_RESET = 30093
    }
}
