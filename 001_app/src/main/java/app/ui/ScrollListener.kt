package app.ui

/**
 * Scroll callbacks; every member keeps the default implementation inherited from [GameTag].
 */
interface ScrollListener : GameTag
