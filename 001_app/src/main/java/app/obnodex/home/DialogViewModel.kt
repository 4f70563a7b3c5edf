package app.obnodex.home

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BindingCommand
import com.tencent.start.di.InstanceCollection
import app.manager.AppManager
import viewmodel2.BaseViewModel2

/**
 * 对话框视图模型
 *
 * MVVM 架构的 ViewModel 层，封装通用对话框相关业务逻辑
 * 通过 DataBinding 与 UI 层绑定，实现响应式数据更新
 */
class DialogViewModel(val instance: InstanceCollection) : BaseViewModel2(instance) {

    /**
     * 主按钮点击命令
     */
    val primaryCommand = ObservableField<BindingCommand>()

    /**
     * 对话框可见性
     */
    val visible = ObservableBoolean(false)

    /**
     * 加载中状态
     */
    val loading = ObservableBoolean(false)

    /**
     * 次按钮点击命令
     */
    val secondaryCommand = ObservableField<BindingCommand>()

    /**
     * 刷新加载状态
     *
     * 根据 AppManager.isExitAllowed() 更新加载状态
     */
    fun refreshLoading() {
        // Reads AppManager.isExitAllowed() only at call time. Later changes are not tracked, so
        // call this again when that state may have changed.
        loading.set(AppManager.isExitAllowed())
    }

    /**
     * 设置主按钮点击命令
     *
     * @param command 主按钮点击命令
     */
    fun setPrimaryCommand(command: BindingCommand) {
        // Both commands stay null until set, so the bound buttons have no action before that.
        primaryCommand.set(command)
    }

    /**
     * 设置次按钮点击命令
     *
     * @param command 次按钮点击命令
     */
    fun setSecondaryCommand(command: BindingCommand) {
        secondaryCommand.set(command)
    }

    /**
     * 设置对话框可见性
     *
     * @param isVisible 可见性标志
     */
    fun setVisible(isVisible: Boolean) {
        // visible starts false, so the dialog stays hidden until this is called with true.
        visible.set(isVisible)
    }

}
