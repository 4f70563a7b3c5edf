package event

/** The all-games list could not be loaded: its error view shows the message and offers a retry. */
data class ShowErrorRefreshEvent(val message: String)
