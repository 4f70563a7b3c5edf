/*
 * Declares callbacks for a plugin's lifecycle, loading, progress, visibility, page changes and
 * errors, plus queries for readiness, state and extras. PluginCallbackAdapter implements every
 * method, so subclasses override only the ones they need.
 */
package plugin.callback

import plugin3.PluginInfo

interface PluginCallback {

    fun isReady(): Boolean

    fun onPrepare()

    fun onStart()

    fun onPause()


    fun onPluginLoaded(pluginInfo: PluginInfo)

    fun getState(): Int

    fun setMode(mode: Int)


    fun onProgress(progress: Int, total: Int)

    fun onVisibilityChanged(visibility: Boolean)

    fun onError(error: Int)

    fun getExtras(): Map<String, String>?

    fun onPageChanged(page: Int)

    fun onFinish()

    /**
     * Every method here does nothing. Its defaults are isReady false, getState -1 and getExtras
     * null, which callers see unless a subclass overrides them.
     */
    open class PluginCallbackAdapter : PluginCallback {
        override fun isReady(): Boolean {
            return false
        }

        override fun onPrepare() {

        }

        override fun onStart() {

        }

        override fun onPause() {

        }

        override fun onPluginLoaded(pluginInfo: PluginInfo) {

        }

        override fun getState(): Int {
            return -1
        }

        override fun setMode(mode: Int) {

        }

        override fun onProgress(progress: Int, total: Int) {

        }

        override fun onVisibilityChanged(visibility: Boolean) {

        }

        override fun onError(error: Int) {

        }

        override fun getExtras(): Map<String, String>? {
            return null
        }

        override fun onPageChanged(page: Int) {

        }

        override fun onFinish() {

        }
    }
}
