package app.hostapi

/**
 * The server environment the app's hosts are taken from; UNKNOWN until one is set.
 */
enum class EnvType {
    UNKNOWN,
    PROD,
    TEST,
    DEV,
    EXPER,
    INNER_EXPER
}
