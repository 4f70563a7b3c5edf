package app.gamedetail

/** Which device's support sheet the detail page shows; NONE shows none. */
enum class DialogType {
    NONE,
    WEB,
    WINDOWS,
    MAC,
    ANDROID,
    IOS,
    TV
}
