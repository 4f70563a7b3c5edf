package jalderel

/**
 * What a screen showing a dynamic page hears from it; every member does nothing unless the screen
 * overrides it.
 */
interface SceneEditComponent {
    /** The page's container is ready: the screen may now load its page. */
    fun startPage() {}
    fun observeUserData() {}
    fun onPageEnter() {}
    fun onPageExit() {}
    fun onPageError() {}
    fun onPageClosed() {}
}
