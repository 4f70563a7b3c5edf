package viewmodel2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BindingCommand
import app.binding.Pair2
import com.tencent.start.di.InstanceCollection

/**
 * 登录页的视图模型: the QQ and WeChat entries with their "last login" marks, the protocol links
 * and check box, and whether a login is under way.
 */
class LoginViewModel(instance: InstanceCollection) : BaseViewModel2(instance) {
    val qqLoginCommand = ObservableField<BindingCommand>()
    val wxLoginCommand = ObservableField<BindingCommand>()
    val protocolCommand = ObservableField<Pair2<String, String>>()
    val protocolChecked = ObservableBoolean(false)
    val isLoadingVisible = ObservableBoolean(false)
    val isWxLoginVisible = ObservableBoolean(true)
    val isLastLoginWithQq = ObservableBoolean(false)
    val isLastLoginWithWx = ObservableBoolean(false)
    val protectVisible = ObservableBoolean(false)

    val qqVisible get() = isLastLoginWithQq
    val wxVisible get() = isLastLoginWithWx

    var qqLogin: BindingCommand?
        get() = qqLoginCommand.get()
        set(value) = qqLoginCommand.set(value)

    var wxLogin: BindingCommand?
        get() = wxLoginCommand.get()
        set(value) = wxLoginCommand.set(value)

    var openUrl: Pair2<String, String>?
        get() = protocolCommand.get()
        set(value) = protocolCommand.set(value)

    var dismissCommand: BindingCommand?
        get() = backCommand.get()
        set(value) = backCommand.set(value)

    var loading: Boolean
        get() = isLoadingVisible.get()
        set(value) = isLoadingVisible.set(value)

    /**
     * True while a login runs, from its start until it fails, is cancelled or its authentication
     * ends.
     */
    var loginDismiss = false

    fun canStartLogin(): Boolean = !loginDismiss
}
