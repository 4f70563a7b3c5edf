package multibiz

/** What the user's other business (the cloud PC) is doing when a game launches. */
enum class MultiBizRunType {
    RunTypeNone,
    RunTypeQueue,
    RunTypeRunning,
    RunTypeHangUp
}
