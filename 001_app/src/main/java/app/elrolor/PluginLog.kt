package app.elrolor

import app.util2.Logger2

/**
 * The game plug-in loader's log, under its own tag.
 */
object PluginLog {
    private const val TAG = "GamePlugin"

    @JvmStatic
    fun info(msg: String) = Logger2.info(TAG, msg)

    @JvmStatic
    fun warn(msg: String) = Logger2.warn(TAG, msg)

    @JvmStatic
    fun error(msg: String) = Logger2.error(TAG, msg)

    @JvmStatic
    fun error(msg: String, t: Throwable?) = Logger2.error(TAG, msg, t)

    @JvmStatic
    fun e(msg: String) = Logger2.error(TAG, msg)

    @JvmStatic
    fun d(msg: String, t: Throwable?) = Logger2.warn(TAG, msg, t)
}
