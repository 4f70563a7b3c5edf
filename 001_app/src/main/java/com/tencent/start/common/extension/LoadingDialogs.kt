/*
 * Keeps at most one loading dialog in a top-level variable shared by every StartBaseActivity.
 * Starting replaces and shows a new non-cancelable dialog, stopping dismisses it and clears the
 * reference, and the showing check reads false when none exists.
 */
package com.tencent.start.common.extension

import android.annotation.SuppressLint
import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.ui.StartBaseActivity
import platform.phone.core.R
import platform.phone.core.R.LayoutIds

/**
 * LoadingDialog实例
 */
@SuppressLint("StaticFieldLeak")
var loadingDialogInstance: SimpleDialog? = null

/**
 * StartBaseActivity扩展方法，获取LoadingDialog显示状态
 */
fun StartBaseActivity.isLoadingDialogShowing(): Boolean = loadingDialogInstance?.isShowing ?: false

/**
 * 显示LoadingDialog扩展方法
 */
fun StartBaseActivity.startLoadingDialog() {
    // A dialog from an earlier call is dismissed before the single shared reference is
    // overwritten.
    loadingDialogInstance?.dismiss()
    loadingDialogInstance = SimpleDialog(
        this,
        R.style.Background60PercentDialogTheme,
        LayoutIds.layout_loading_dialog,
        startDialogManager
    )
    loadingDialogInstance?.apply {
        // Because the dialog is not cancelable, closing it depends on stopLoadingDialog.
        setCancelable(false)
    }
    loadingDialogInstance?.showDialog()
}

/**
 * 关闭LoadingDialog扩展方法
 */
fun StartBaseActivity.stopLoadingDialog() {
    loadingDialogInstance?.dismiss()
    // Clearing the reference makes isLoadingDialogShowing report false until the next start.
    loadingDialogInstance = null
}
