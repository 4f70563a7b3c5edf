/*
 * Drives a notification badge: it holds the commands for the message center and settings buttons,
 * plus the badge visibility, count and label. pullInternalMessageStaticInfo waits for an auth
 * token off the main thread and then requests statistic info from api. Each callback result is
 * handed on through AppManager.runDelayed, where a success sets the count and label and an error
 * is logged. Hiding the badge also resets the count and label to zero.
 */
package app.obnodex.home

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.binding.BindingCommand
import app.errormsg.ErrorMessages
import app.manager.AppManager
import com.tencent.start.di.InstanceCollection
import com.tencent.start.sdk.listener.CGStartInternalMessageListener
import app.util2.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel2.BaseViewModel2

class ObnoDexNotificationViewModel(val instance: InstanceCollection) : BaseViewModel2(instance) {

    companion object {
        const val TAG = "ObnoDexNotificationViewModel"
        /**
         * Counts above this show as "99+", so 100 gives "99+" while 99 gives "99".
         */
        const val MAX_BADGE_COUNT = 99
    }

    val messageCenterCommand = ObservableField<BindingCommand>()
    val settingsCommand = ObservableField<BindingCommand>()
    val notificationCount = ObservableField<Int>()
    val notificationText = ObservableField<String>()
    val badgeVisible = ObservableBoolean(false)

    init {
        Logger2.info("ObnoDexNotificationViewModel init $this")
    }

    fun setMessageCenterCommand(command: BindingCommand) {
        messageCenterCommand.set(command)
    }

    fun setSettingsCommand(command: BindingCommand) {
        settingsCommand.set(command)
    }

    /**
     * Showing the badge leaves the count as it is; hiding it also zeroes the count and label
     * through clearNotification.
     */
    fun setBadgeVisible(visible: Boolean) {
        badgeVisible.set(visible)
        if (!visible) {
            clearNotification()
        }
    }

    private fun clearNotification() {
        badgeVisible.set(false)
        showNotificationCount(0)
    }

    /**
     * notificationCount keeps the raw number, while notificationText holds the capped label that
     * is shown.
     */
    private fun showNotificationCount(count: Int) {
        Logger2.info("ObnoDexNotificationViewModel $this setNotificationCount: $count")
        val text = if (count > MAX_BADGE_COUNT) "99+" else count.toString()
        notificationCount.set(count)
        notificationText.set(text)
    }

    fun pullInternalMessageStaticInfo() {
        // Runs in viewModelScope on Dispatchers.IO, so the token wait happens off the main thread
        // and the job ends when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val token = userAuthManager.awaitToken()
            Logger2.d("ObnoDexNotificationViewModel pullInternalMessageStaticInfo token = $token")
            // An empty token skips the request entirely and leaves the current count unchanged.
            if (token.length > 0) {
                api.getStatisticInfo(1, token, -1, object : CGStartInternalMessageListener {
                    override fun onError(module: Int, errorCode: Int, subCode: Int) {
                        // Errors that isRecoverableError accepts log the user out at once, before
                        // the error is logged through runDelayed.
                        if (ErrorMessages.isRecoverableError(module, errorCode, subCode)) {
                            userAuthManager.logout()
                        }
                        AppManager.runDelayed {
                            logInternalMessageError(module, errorCode, subCode)
                        }
                    }

                    // The count arrives uncapped and only becomes "99+" inside
                    // showNotificationCount; a success does not change badgeVisible.
                    override fun onSuccess(module: Int, count: Int, subCode: Int, forceUpdate: Boolean) {
                        AppManager.runDelayed {
                            // this@ObnoDexNotificationViewModel is needed here, since plain this
                            // refers to the listener object.
                            updateNotificationCount(this@ObnoDexNotificationViewModel, count)
                        }
                    }

                    private fun logInternalMessageError(module: Int, errorCode: Int, subCode: Int) {
                        Logger2.e("ObnoDexNotificationViewModel pullInternalMessageStaticInfo onError module = $module"
                                + ", errorCode = $errorCode"
                                + ", subCode = $subCode")
                    }

                    private fun updateNotificationCount(vm: ObnoDexNotificationViewModel, count: Int) {
                        vm.showNotificationCount(count)
                    }
                })
            }
        }
    }
}
