/*
 * Activities extending this load classes and resources from the game plugin held in
 * GamePluginCache, and use the host's when there is none. Plugin resources are built by
 * ResourcePatcher from the plugin asset manager and cached in pluginResources until onDestroy
 * clears them.
 */
package com.tencent.start.ui

import android.content.res.Resources
import app.elrolor.PluginLog
import app.elrolor.ResourcePatcher
import app.gameplugin.utils.GamePluginCache
import app.gameplugin.utils.GamePluginEventHelper

open class SupportGamePluginActivity : BaseSupportLoginActivity() {
    var pluginResources: Resources? = null

    override fun getClassLoader(): ClassLoader {
        return GamePluginCache
            .currentPlugin
            ?.classLoader ?: super.getClassLoader()
    }

    override fun getResources(): Resources {
        val superResources = super.getResources()
        val plugin = GamePluginCache.currentPlugin
            ?: return superResources

        // The cached instance is reused on later calls.
        pluginResources?.let { return it }
        val newResources = ResourcePatcher.createResources(
            this,
            superResources,
            plugin.assetManager
        )
        PluginLog.e(">>>getResources act: ${javaClass.simpleName} ,newResources: $newResources")
        return newResources
            ?.also { pluginResources = it }
            ?: run {
                // The failure is reported with the plugin version, code 2 and the subclass name.
                // Nothing is cached, so every later call tries to create the resources again.
                GamePluginEventHelper.reportCreateFailed(plugin.version, 2, this@SupportGamePluginActivity::class.java.simpleName)
                superResources
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        pluginResources?.let {
            PluginLog.e(">>>onDestroy ,act: $this")
            pluginResources = null
        }
    }
}
