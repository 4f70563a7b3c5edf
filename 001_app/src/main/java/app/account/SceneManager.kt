package app.account

/**
 * The in-play scene holder that the in-play wrapper injects; the wrapper calls none of its members.
 */
class SceneManager
