/*
 * Backs a page with observable flags, texts, counters and command slots for data binding. Only
 * idle, loading and retry are switched by the state methods. Those three methods each set all
 * three flags, so one state wins. Every other field keeps its initial value until outside code
 * sets it. Each set*Command method stores a BindingCommand for the view to invoke.
 */
package viewmodel2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BindingCommand
import com.tencent.start.AppResources
import com.tencent.start.di.InstanceCollection

class PageStateViewModel(instance: InstanceCollection) : BaseViewModel2(instance) {
      val instances = instance
      val idleVisible = ObservableBoolean(true)
      val loadingVisible = ObservableBoolean(false)
      val overlayVisible = ObservableBoolean(false)
      val panelVisible = ObservableBoolean(false)
      val errorVisible = ObservableBoolean(false)
      val retryVisible = ObservableBoolean(false)
      val subtitle = ObservableField<String>()
      val message = ObservableField<String>()
      val backCommand3 = ObservableField<BindingCommand>()
      val shareCommand = ObservableField<BindingCommand>()
      val refreshCommand = ObservableField<BindingCommand>()
      val retryCommand = ObservableField<BindingCommand>()
      val closeCommand = ObservableField<BindingCommand>()
      val helpCommand = ObservableField<BindingCommand>()
      val showDetail = ObservableBoolean(false)
      val showTip = ObservableBoolean(false)
      val summary = ObservableField<String>()
      val reservedButtonText = ObservableField<String>()
      val count = ObservableField<Int>()
      val footer = ObservableField<String>()
      val enabled = ObservableBoolean(false)
      val placeholder = ObservableField("")
      val progress = ObservableField(0)
      val total = ObservableField(0)
      val pageIndex = ObservableField(0)
      val scale = ObservableField(1f)
      val menuCommand = ObservableField<BindingCommand>()
      val rank = ObservableField(0)
      val level = ObservableField(0)
      val score = ObservableField(0)

      /**
       * The setters only replace the stored command and can be called in any order. A later call
       * replaces the earlier command for the same slot.
       */
      fun setShareCommand(command: BindingCommand) {
            this.shareCommand.set(command)
      }

      fun setRetryCommand(command: BindingCommand) {
            this.retryCommand.set(command)
      }

      fun setRefreshCommand(command: BindingCommand) {
            this.refreshCommand.set(command)
      }

      /**
       * Stores into backCommand3, the field the layout binds for back, not into a field named
       * backCommand.
       */
      fun setBackCommand(command: BindingCommand) {
            this.backCommand3.set(command)
      }

      fun setHelpCommand(command: BindingCommand) {
            this.helpCommand.set(command)
      }

      fun setCloseCommand(command: BindingCommand) {
            this.closeCommand.set(command)
      }

      /**
       * Puts a resource string back into message but leaves subtitle untouched, so subtitle still
       * holds the error text after showErrorState then resetState.
       */
      fun resetState() {
            this.message.set(applicationContext.getString(AppResources.ColorIds.Wq))
            this.idleVisible.set(true)
            this.loadingVisible.set(false)
            this.retryVisible.set(false)
      }

      /**
       * Does not touch message, so whatever text the last state left stays bound while loading.
       */
      fun showLoading() {
            this.idleVisible.set(false)
            this.loadingVisible.set(true)
            this.retryVisible.set(false)
      }

      /**
       * Fills both message and subtitle from resources, then shows the retry state. Retry is the
       * only state that sets retryVisible to true.
       */
      fun showErrorState() {
            this.message.set(applicationContext.getString(AppResources.ColorIds.Yq))
            this.subtitle.set(applicationContext.getString(AppResources.ColorIds.Xq))
            this.idleVisible.set(false)
            this.loadingVisible.set(false)
            this.retryVisible.set(true)
      }

      // Titles that are URLs are not shown
      fun setMessageText(title: String) {
            val lowerCase = title.lowercase()
            if (lowerCase.startsWith("http")) {
                  return
            }
            this.message.set(title)
      }
}
