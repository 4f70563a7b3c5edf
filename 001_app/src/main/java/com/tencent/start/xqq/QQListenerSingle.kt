package com.tencent.start.xqq

import app.tencent.UiListener
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

/**
 * The one QQ SDK listener of the app: passes each answer on to the listener that the latest request
 * set.
 */
object QQListenerSingle : IUiListener {
    private var listener: UiListener? = null

    fun setListener(listener: UiListener?) {
        this.listener = listener
    }

    override fun onComplete(response: Any?) {
        listener?.onComplete(response)
    }

    override fun onError(error: UiError) {
        listener?.onError(error.errorCode, error.errorMessage, error.errorDetail)
    }

    override fun onCancel() {
        listener?.onCancel()
    }

    override fun onWarning(code: Int) {
        listener?.onWarning(code)
    }
}
