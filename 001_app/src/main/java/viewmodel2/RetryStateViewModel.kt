/*
 * Drives a retryable screen through four states: idle, loading, busy and error. Each state method
 * sets all four flags, so exactly one of idle, loading, busy or error is true after any call. The
 * screen starts idle. Only showError writes message, and no method clears it, so the text lingers
 * into later states.
 */
package viewmodel2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BindingCommand
import com.tencent.start.AppResources
import com.tencent.start.di.InstanceCollection

class RetryStateViewModel(instance: InstanceCollection) : BaseViewModel2(instance) {
      val instances = instance
      val idleVisible = ObservableBoolean(true)
      val loadingVisible = ObservableBoolean(false)
      val errorVisible = ObservableBoolean(false)
      val message = ObservableField<String>()

      val busy = ObservableBoolean(false)
      val primaryCommand = ObservableField<BindingCommand>()
      val secondaryCommand = ObservableField<BindingCommand>()

      fun showIdle() {
            this.idleVisible.set(true)
            this.loadingVisible.set(false)
            this.busy.set(false)
            this.errorVisible.set(false)
      }

      fun setSecondaryCommand(command: BindingCommand) {
            this.secondaryCommand.set(command)
      }

            fun setPrimaryCommand(command: BindingCommand) {
            this.primaryCommand.set(command)
      }

            /**
             * showLoading and showBusy differ only in which flag they raise. A view can tell the
             * two apart by busy.
             */
            fun showLoading() {
            this.busy.set(false)
            this.idleVisible.set(false)
            this.loadingVisible.set(true)
            this.errorVisible.set(false)
      }

      fun showBusy() {
            this.busy.set(true)
            this.idleVisible.set(false)
            this.loadingVisible.set(false)
            this.errorVisible.set(false)
      }

            /**
             * Resets busy first, so an error that arrives during showBusy hides the busy
             * indicator.
             */
            fun showError() {
            this.busy.set(false)
            this.message.set(applicationContext.getString(AppResources.ColorIds.Xq))
            this.idleVisible.set(false)
            this.loadingVisible.set(false)
            this.errorVisible.set(true)
      }
}
