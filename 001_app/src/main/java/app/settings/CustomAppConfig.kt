package app.settings

import app.config2.AppBuildConfig

/**
 * The app's own ids; the event bus reports under appId.
 */
class CustomAppConfig(val appId: String = AppBuildConfig.statAppId)
