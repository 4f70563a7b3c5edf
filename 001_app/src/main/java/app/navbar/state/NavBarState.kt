/*
 * Keeps the observable flags, title and commands behind a navigation bar, switching it among
 * content, loading and error modes. Each show method sets all three mode flags together so one
 * mode is on at a time. While the error mode is on, loading and title changes are blocked until
 * showContent clears it.
 */
package app.navbar.state

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.BindingCommand
import com.tencent.start.AppResources
import java.util.Locale

class NavBarState(barHeight: Int) {

    val titleVisible = ObservableBoolean(true)

    val barHeight = ObservableInt(barHeight)

    val title = ObservableField<String>()

    val loading = ObservableBoolean(false)

    val contentVisible = ObservableBoolean(true)

    val errorVisible = ObservableBoolean(false)

    val leftCommand = ObservableField<BindingCommand?>()

    val rightCommand = ObservableField<BindingCommand?>()

    /**
     * Resets the title to the default string resource and leaves only the content mode on.
     */
    fun showContent(context: Context, titleVisible: Boolean = true) {
        this.titleVisible.set(titleVisible)
        title.set(context.getString(AppResources.ColorIds.titleDefault))
        contentVisible.set(true)
        loading.set(false)
        errorVisible.set(false)
    }

    fun setLeftCommand(command: BindingCommand) {
        leftCommand.set(command)
    }

    fun setRightCommand(command: BindingCommand) {
        rightCommand.set(command)
    }

    fun showLoading() {
        // Only showContent clears the error flag, so loading cannot replace an error.
        if (errorVisible.get()) return  //错误布局可见时， 不可见
        loading.set(true)
        contentVisible.set(false)
        errorVisible.set(false)
    }

    fun setTitle(title: String) {
        if (title.isEmpty() || title.lowercase(Locale.ROOT).startsWith("http")) {
            return
        }
        if (!errorVisible.get()) {     //错误布局可见时， 不可见
            this.title.set(title)
        }
    }

    fun showError(context: Context) {
        title.set(context.getString(AppResources.ColorIds.titleError))
        contentVisible.set(false)
        loading.set(false)
        errorVisible.set(true)
    }

}
