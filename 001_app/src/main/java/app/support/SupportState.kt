package app.support

/** Whether a game runs on a device: supported, reservable for later, or not supported. */
enum class SupportState {
    SUPPORT,
    RESERVE,
    UNSUPPORT
}
