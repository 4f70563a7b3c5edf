/*
 * Immutable event naming an APK's package; the name defaults to empty.
 */
package app.event

data class OpenApkEvent(
    val apkPackageName: String = ""
) {
    override fun toString(): String {
        return "EventOpenApk(apkPackageName=$apkPackageName)"
    }
}
