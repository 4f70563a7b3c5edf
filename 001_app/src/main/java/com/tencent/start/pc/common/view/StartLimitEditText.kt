package com.tencent.start.pc.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 云电脑输入框: the text field of the cloud-PC dialogs (a solution's or a scene's new name); its
 * length limit is the layout's maxLength.
 */
class StartLimitEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs)
