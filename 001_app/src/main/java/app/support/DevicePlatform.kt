package app.support

/**
 * The devices a support sheet is shown for; label is the page image of the device's icon.
 */
enum class DevicePlatform(val label: String) {
    ANDROID("device/android-support.png"),
    IOS("device/ios-support.png"),
    MAC("device/mac-support.png"),
    TV("device/tv-support.png"),
    WINDOWS("device/win-support.png"),
}
