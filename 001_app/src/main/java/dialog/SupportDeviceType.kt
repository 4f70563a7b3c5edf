package dialog

/** The device a support sheet's button is about. */
enum class SupportDeviceType {
    WEB,
    WINDOWS,
    MAC,
    ANDROID,
    IOS,
    TV
}
