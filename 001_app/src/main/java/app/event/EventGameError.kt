package app.event

/** The cloud device's session failed: the SDK's error code and its message for the user. */
data class EventGameError(val errorCode: Int, val errorMsg: String)
