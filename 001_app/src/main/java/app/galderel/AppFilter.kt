/*
 * Interface whose default accept returns true, so every request passes under any AppConfig.
 */
package app.galderel

import config.AppConfig

interface AppFilter {
    fun accept(appInfo: ResourceRequest,
               config: AppConfig):Boolean = true
}
