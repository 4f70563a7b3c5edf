package app.tencent

/**
 * Hears the answer of a QQ or WeChat SDK request: its result, an error (code, message, detail),
 * a cancel or a warning.
 */
interface UiListener {
    fun onComplete(p0: Any?)

    fun onError(p0: Int?, p1: String?, p2: String?)

    fun onCancel()

    fun onWarning(p0: Int)
}
