/*
 * Groups a version string, its DexClassLoader and a replaceable AssetManager.
 */
package plugin

import android.content.res.AssetManager
import dalvik.system.DexClassLoader

data class GameElroLor(
    val version: String,
    val classLoader: DexClassLoader,
    var assetManager: AssetManager,
)
