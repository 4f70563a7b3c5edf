package event

/** Asks the all-games list to load again; forceLoad skips the stored list. */
data class RefreshEvent(val forceLoad: Boolean = false)
