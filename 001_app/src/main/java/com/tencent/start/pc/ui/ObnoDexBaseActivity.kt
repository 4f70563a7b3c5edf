package com.tencent.start.pc.ui

import android.app.Dialog
import com.tencent.start.R
import com.tencent.start.ui.BaseStartActivity

/**
 * 云电脑公共 Activity: the base of the cloud-PC screens.
 */
open class ObnoDexBaseActivity : BaseStartActivity() {

    private var loading: Dialog? = null

    /** The dialogs of a cloud-PC screen queue in its session manager. */
    val dialogHost get() = sessionManager

    /** The screen's toasts. */
    val toastManager get() = startViewHelper

    override fun layoutId(): Int {
        return 0
    }

    /** A screen that runs while the app is in the background. */
    open fun isBackgroundMode(): Boolean = false

    /** Covers the screen with the loading view while a task runs. */
    fun showLoading(show: Boolean) {
        if (show) {
            loading = loading ?: Dialog(this).apply {
                setContentView(R.layout.obnodex_dialog_full_cover_loading)
                setCancelable(false)
            }
            loading?.show()
        } else {
            loading?.dismiss()
        }
    }
}
