package app.base

/** Told when the back key reaches the page it listens on. */
interface BackPressListener {
    fun onBackPress()
}

/** A page's back-press listeners: the screen that shows the page hands the back key to them. */
class BackPressHandler {
    private val listeners = ArrayList<BackPressListener>()

    fun addListener(listener: BackPressListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: BackPressListener) {
        listeners.remove(listener)
    }

    fun dispatch() {
        listeners.toList().forEach { it.onBackPress() }
    }
}
