package launchsource

/**
 * The source the app was launched from (a notification, a deep link, the launcher: -1), kept for
 * the reports of this run.
 */
object SourceTracker {
    @Volatile
    var source: Int = -1
        private set

    fun record(source: Int) {
        this.source = source
    }
}
