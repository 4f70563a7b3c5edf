package jalderel

/**
 * What a screen showing a dynamic page hears from it; every member does nothing unless the screen
 * overrides it.
 */
interface SceneEditComponent {
    /** The page's container is ready: the screen may now load its page. */
    fun startPage() {}
    fun observeUserData() {}
    /** The page shows (the render screen's content replaces its placeholder). */
    fun onPageEnter() {}
    /** The screen closes with its page shown. */
    fun onPageExit() {}
    /** The page has loaded: the tabs' fragments show their content (their loading layer hides). */
    fun onPageError() {}
    /** The page cannot be shown (no page of that name) or closes itself: the tabs' fragments show their error. */
    fun onPageClosed() {}
}
