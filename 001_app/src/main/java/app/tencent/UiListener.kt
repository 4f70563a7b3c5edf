package app.tencent

/**
 * Hears the answer of a QQ or WeChat SDK request: its result, an error (code, message, detail),
 * a cancel or a warning.
 */
interface UiListener {
    fun onComplete(response: Any?)

    fun onError(code: Int?, msg: String?, detail: String?)

    fun onCancel()

    fun onWarning(code: Int)
}
