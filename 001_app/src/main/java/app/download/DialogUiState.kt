package app.download

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.BindingCommand

/**
 * 下载相关提示弹窗（dialog_download_network）的内容：正文、两个按钮的文字与点击命令。
 * 左边的按钮可以隐藏，右边的按钮一直显示。
 */
class DialogUiState {
    val content = ObservableField<String>()
    val leftButtonVisible = ObservableBoolean()
    val leftButtonText = ObservableField<String>()
    val rightButtonText = ObservableField<String>()
    val leftCommand = ObservableField<BindingCommand>()
    val rightCommand = ObservableField<BindingCommand>()

    // 弹窗辅助方法设置内容时用的名字：单按钮的提示只给 title（正文，showSimpleConfirmDialog 调正文的对齐），
    // message 只与左边按钮一同出现（showSecondButton 为 true 时），是左边按钮的文字
    val title get() = content
    val message get() = leftButtonText
    val showSecondButton get() = leftButtonVisible
    val buttonText get() = rightButtonText
    val firstAction get() = leftCommand
    val secondAction get() = rightCommand
}
