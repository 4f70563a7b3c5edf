/*
 * Tracks which of three views is shown (idle, content or error) as observable flags for data
 * binding, starting in idle. Each show method sets all three flags, so exactly one ends up true.
 */
package viewmodel2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BindingCommand
import com.tencent.start.AppResources
import com.tencent.start.di.InstanceCollection

class ContentStateViewModel(instance: InstanceCollection) : BaseViewModel2(instance) {
      val instances = instance
      val contentVisible = ObservableBoolean(false)
      val idleVisible = ObservableBoolean(true)
      val errorVisible = ObservableBoolean(false)
      val actionCommand = ObservableField<BindingCommand>()
      val hint = ObservableField<String>()

      fun showContent() {
            this.idleVisible.set(false)
            this.contentVisible.set(true)
            this.errorVisible.set(false)
      }

            /**
             * Loads the error hint from a string resource before switching the flags. showContent
             * never clears hint, so the old text stays in the field afterwards.
             */
            fun showError() {
            this.hint.set(applicationContext.getString(AppResources.ColorIds.Xq))
            this.idleVisible.set(false)
            this.contentVisible.set(false)
            this.errorVisible.set(true)
      }
}
