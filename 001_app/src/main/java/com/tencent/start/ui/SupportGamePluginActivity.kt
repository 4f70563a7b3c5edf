package com.tencent.start.ui

import android.content.res.Resources
import pluginkit.PluginLog
import pluginkit.ResourceFactory
import pluginmanager.PluginManager
import pluginmanager.PluginReporter

open class SupportGamePluginActivity : BaseSupportLoginActivity() {
    var pluginResources: Resources? = null

    override fun getClassLoader(): ClassLoader {
        // While a plugin is active, classes load through its dex loader. Otherwise the host loader
        // is used.
        return PluginManager
            .currentPlugin()
            ?.dexClassLoader() ?: super.getClassLoader()
    }

    override fun getResources(): Resources {
        val superResources = super.getResources()
        val plugin = PluginManager.currentPlugin()
            ?: return superResources

        // Built resources are kept for this activity and reused until onDestroy clears them.
        pluginResources?.let { return it }
        val newResources = ResourceFactory.create(
            context = this,
            base = superResources,
            apkPath = plugin.apkPath()
        )
        PluginLog.e(">>>getResources act: ${javaClass.simpleName} ,newResources: $newResources")
        return newResources
            ?.also { pluginResources = it }
            ?: run {
                PluginReporter.report(plugin.pluginName(), 2, this@SupportGamePluginActivity::class.java.simpleName)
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
