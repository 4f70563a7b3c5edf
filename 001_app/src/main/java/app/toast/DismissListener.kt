package app.toast

/**
 * Told when a toast has gone.
 */
fun interface DismissListener {
    fun onDismiss()
}
