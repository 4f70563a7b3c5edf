package app.event

/**
 * Where an EventGameExit came from.
 */
enum class ExitSource {
    FROM_DEFAULT
}
