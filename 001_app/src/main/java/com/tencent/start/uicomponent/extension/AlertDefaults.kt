package com.tencent.start.uicomponent.extension

/** The play screen's alert look: the styles CustomAlertBuilder gives its message, buttons and dialog. */
object AlertDefaults {
    fun titleStyle() = android.R.style.TextAppearance_Material_Title

    fun messageStyle() = android.R.style.TextAppearance_Material_Body1

    fun buttonStyle() = android.R.style.TextAppearance_Material_Button

    fun dialogStyle() = android.R.style.Theme_Material_Dialog_Alert
}
