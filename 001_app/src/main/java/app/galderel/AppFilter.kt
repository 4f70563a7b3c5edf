package app.galderel

import app.config.AppConfig

interface AppFilter {
    /**
     * Accepts every request unless overridden.
     */
    fun accept(appInfo: ResourceRequest,
               config: AppConfig):Boolean = true
}
