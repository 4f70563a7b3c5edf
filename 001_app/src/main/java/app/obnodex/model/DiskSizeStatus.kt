package app.obnodex.model

/**
 * Size state of the cloud PC's disk, by the code the platform sends.
 */
enum class DiskSizeStatus(val code: Int) {
    NORMAL(0)
}
