package callback

/** Called when the user asks a page to load again (the error view's retry). */
fun interface RefreshCallback {
    fun onRefresh()
}
