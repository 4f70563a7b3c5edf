package app.eventbus

/**
 * The app-wide event bus: set up once with the app id, then started.
 */
class EventBus private constructor() {
    private var appId: String = ""
    private var started = false

    fun setAppId(appId: String): EventBus {
        this.appId = appId
        return this
    }

    fun start() {
        started = true
    }

    companion object {
        private val instance = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = instance
    }
}
