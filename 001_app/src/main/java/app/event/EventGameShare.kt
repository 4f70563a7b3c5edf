package app.event

/** The game on the cloud device asks to share: the share's type and its message. */
data class EventGameShare(val type: Int, val shareMessage: String?)
