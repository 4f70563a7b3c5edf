package app.obnodex.model

/**
 * State of the cloud PC's disk, by the code the platform sends.
 */
enum class DiskStatus(val code: Int) {
    NORMAL(0)
}
