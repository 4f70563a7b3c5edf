/*
 * Holds the state flags and the retry, confirm and cancel actions for a streaming screen. Each
 * ObservableBoolean starts false and has a matching setter. The exception is sessionActive, which
 * is instead copied from AppManager.isExitAllowed() whenever refreshSessionState runs. The
 * commands start as null until their setters are called.
 */
package viewmodel2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.tencent.start.di.InstanceCollection
import app.binding.BindingCommand
import app.manager.AppManager

class StreamViewModel(val instance: InstanceCollection) : BaseViewModel2(instance) {
    val retryCommand = ObservableField<BindingCommand?>()
    val connectingFlag = ObservableBoolean()
    val pausedFlag = ObservableBoolean()
    val queuedFlag = ObservableBoolean()
    val fullscreenFlag = ObservableBoolean()
    val sessionActive = ObservableBoolean()
    val cancelCommand = ObservableField<BindingCommand?>()
    val confirmCommand = ObservableField<BindingCommand?>()

    /**
     * This reads the value once and does not follow later changes, so callers must call it again
     * to see a current value. Before the first call, sessionActive stays false.
     */
    fun refreshSessionState() {
        this.sessionActive.set(AppManager.isExitAllowed())
    }

    fun setRetryCommand(command: BindingCommand) {
        this.retryCommand.set(command)
    }

    fun setConfirmCommand(command: BindingCommand) {
        this.confirmCommand.set(command)
    }

    fun setCancelCommand(command: BindingCommand) {
        this.cancelCommand.set(command)
    }

    /**
     * Each flag setter writes straight through; views bound to the flag are told of the change.
     */
    fun setConnectingFlag(connecting: Boolean) {
        this.connectingFlag.set(connecting)
    }

    fun setFullscreenFlag(fullscreen: Boolean) {
        this.fullscreenFlag.set(fullscreen)
    }

    fun setQueuedFlag(queued: Boolean) {
        this.queuedFlag.set(queued)
    }

    fun setPausedFlag(paused: Boolean) {
        this.pausedFlag.set(paused)
    }
}
