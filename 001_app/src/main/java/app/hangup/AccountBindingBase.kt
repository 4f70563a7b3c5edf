package app.hangup

import app.obnodex.model.UserVmData

/**
 * The cloud PC's account binding: the user's VMs as the state manager last published them.
 */
class AccountBindingBase {
    var userVmData: UserVmData? = null
        private set

    fun bind(userVmData: UserVmData) {
        this.userVmData = userVmData
    }
}
