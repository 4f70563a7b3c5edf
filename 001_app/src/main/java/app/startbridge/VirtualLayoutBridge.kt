/*
 * Reaches UI-component classes through reflection so the same calls work whether or not a game
 * plugin is loaded. Each operation picks a class loader with getPluginClassLoader, rewrites the
 * class name with resolveClassName, loads the class and invokes a static method by name with a
 * fixed parameter list. Reflective failures are logged and become a null result or a no-op, so
 * callers must handle null layouts and games. Both helpers read GamePluginCache.currentPlugin on
 * every call, so results depend on which plugin is current at call time.
 */
package app.startbridge

import android.content.Context
import android.util.SparseIntArray
import com.tencent.start.baselayout.common.StartGameChannelCallback
import com.tencent.start.baselayout.common.StartGameInstance
import com.tencent.start.baselayout.proxy.IStartEventLooper
import com.tencent.start.baselayout.view.BaseStartVirtualLayout
import app.gameplugin.utils.GamePluginCache
import app.elrolor.PluginLog
import looper.StartEventLooperImpl

object VirtualLayoutBridge {
    // App ids that keep the ".uicomponent." package even when a game plugin is loaded
    private val SKIP_APP_IDS = listOf("200018", "699900", "699901", "699902", "600084", "600018")

    /**
     * These names must match the target classes and static method signatures exactly, because they
     * are resolved only at runtime through loadClass and getMethod.
     */
    const val SDK_PROXY_CLASS = "com.tencent.start.uicomponent.proxy.StartSdkProxy"
    const val SET_SDK_IMPL_METHOD = "setStartSdkImpl"
    const val VIRTUAL_LAYOUT_CLASS = "com.tencent.start.uicomponent.StartVirtualLayout"
    const val SET_HOTKEY_MAP_METHOD = "setHotkeyMap"
    const val UICOMPONENT_INFIX = ".uicomponent."
    const val UICOMPONENT1_INFIX = ".uicomponent1."
    const val VIRTUAL_LAYOUT_FACTORY_CLASS = "com.tencent.start.uicomponent.StartVirtualLayoutFactory"
    const val REGISTER_LAYOUT_METHOD = "registerLayoutClass"
    const val CREATE_LAYOUT_METHOD = "createLayout"
    const val GAME_FACTORY_CLASS = "com.tencent.start.uicomponent.StartGameFactory"
    const val CREATE_GAME_METHOD = "createGame"
    const val TEMPLATE_VIRTUAL_LAYOUT_CLASS = "com.tencent.start.uicomponent.layout.TemplateVirtualLayout"
    const val EMPTY_VIRTUAL_LAYOUT_CLASS = "com.tencent.start.uicomponent.layout.EmptyVirtualLayout"
    const val CLOUD_GAME_VIRTUAL_LAYOUT_CLASS = "com.tencent.start.uicomponent.layout.ZennoRioVirtualLayout"

    // With a plugin loaded, classes are taken from its ".uicomponent1." package unless the app id is skipped
    fun resolveClassName(layoutName: String?, className: String): String {
        // For example, with a plugin loaded and a layoutName that is not in the skip list,
        // VIRTUAL_LAYOUT_CLASS gets ".uicomponent1.StartVirtualLayout" in place of
        // ".uicomponent.StartVirtualLayout". A null layoutName, or no current plugin, returns
        // className unchanged.
        if (GamePluginCache.currentPlugin != null &&
            layoutName != null &&
            !SKIP_APP_IDS.contains(layoutName)
        ) {
            return className.replace(UICOMPONENT_INFIX, UICOMPONENT1_INFIX)
        }
        return className
    }

    /**
     * Without a plugin, the bridge's own loader is used. Callers reach the loader through safe
     * calls, so a null loader makes each operation below skip its work and return null or nothing.
     */
    fun getPluginClassLoader(): ClassLoader? {
        if (GamePluginCache.currentPlugin == null) return VirtualLayoutBridge::class.java.classLoader
        return GamePluginCache.currentPlugin!!.classLoader
    }

    fun getSkipAppIds(): List<String> = SKIP_APP_IDS

    fun injectGamePluginFunc(appId: String?) {
        try {
            val classLoader = getPluginClassLoader()
            val proxyClass = classLoader?.loadClass(resolveClassName(appId, SDK_PROXY_CLASS))
            // A null receiver is passed to invoke, so this works only if setStartSdkImpl is static
            // and takes exactly one IStartEventLooper.
            val setSdkImplMethod = proxyClass?.getMethod(SET_SDK_IMPL_METHOD, IStartEventLooper::class.java)
            // A fresh looper instance is created on every call.
            val sdkImpl = StartEventLooperImpl()
            setSdkImplMethod?.invoke(null, sdkImpl)
        } catch (error: Exception) {
            // Failures are only logged, so the caller gets no sign that the injection did not
            // happen.
            PluginLog.error("injectGamePluginFunc-> ${error.message}")
        }
    }

    fun setHotkeyMap(appId: String?, hotkeyMap: SparseIntArray?) {
        try {
            val classLoader = getPluginClassLoader()
            val layoutClass = classLoader?.loadClass(resolveClassName(appId, VIRTUAL_LAYOUT_CLASS))
            val method = layoutClass?.getMethod(SET_HOTKEY_MAP_METHOD, String::class.java, SparseIntArray::class.java)
            // appId and hotkeyMap are forwarded as given, including null values.
            method?.invoke(null, appId, hotkeyMap)
        } catch (error: Exception) {
            PluginLog.error("setHotkeyMap-> ${error.message}")
        }
    }

    fun registerLayoutClass(appId: String?, layoutClass: Class<*>?) {
        // A null class is ignored silently, before any class loading or logging.
        if (layoutClass == null) return
        try {
            val classLoader = getPluginClassLoader()
            val factoryClass = classLoader?.loadClass(resolveClassName(appId, VIRTUAL_LAYOUT_FACTORY_CLASS))
            val method = factoryClass?.getMethod(
                REGISTER_LAYOUT_METHOD,
                String::class.java,
                Class::class.java,
            )
            // Registers layoutClass under appId through the factory's static method. A null appId
            // is passed through unchanged.
            method?.invoke(null, appId, layoutClass)
        } catch (error: Exception) {
            PluginLog.error("registerLayoutClass-> ${error.message}")
        }
    }

    /**
     * Only ClassNotFoundException is caught, so any other exception from loadClass reaches the
     * caller. The same holds for the two getters below. A null loader yields null without an
     * exception.
     */
    fun getTemplateVirtualLayoutClass(appId: String?): Class<*>? = try {
        getPluginClassLoader()?.loadClass(
            resolveClassName(appId, TEMPLATE_VIRTUAL_LAYOUT_CLASS),
        )
    } catch (error: ClassNotFoundException) {
        PluginLog.error("getTemplateVirtualLayoutClass-> ${error.message}")
        null
    }

    fun getEmptyVirtualLayoutClass(appId: String?): Class<*>? = try {
        getPluginClassLoader()?.loadClass(
            resolveClassName(appId, EMPTY_VIRTUAL_LAYOUT_CLASS),
        )
    } catch (error: ClassNotFoundException) {
        PluginLog.error("getEmptyVirtualLayoutClass-> ${error.message}")
        null
    }

    fun getGameVirtualLayoutClass(appId: String?): Class<*>? = try {
        getPluginClassLoader()?.loadClass(
            resolveClassName(appId, CLOUD_GAME_VIRTUAL_LAYOUT_CLASS),
        )
    } catch (error: ClassNotFoundException) {
        PluginLog.error("getGameVirtualLayoutClass-> ${error.message}")
        null
    }

    fun createLayout2(
        context: Context?,
        appId: String?,
        layoutType: Int,
        screenWidth: Int,
        screenHeight: Int,
        isHost: Boolean,
        isCloud: Boolean,
    ): BaseStartVirtualLayout? {
        try {
            val classLoader = getPluginClassLoader()
            val factoryClass = classLoader?.loadClass(resolveClassName(appId, VIRTUAL_LAYOUT_FACTORY_CLASS))
            // javaPrimitiveType gives int and boolean, so getMethod matches a signature declared
            // with primitives rather than with boxed Integer or Boolean.
            val method = factoryClass?.getMethod(
                CREATE_LAYOUT_METHOD,
                Context::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
            )
            // invoke boxes the Kotlin Int and Boolean arguments. A null result, or an object of
            // another type, falls through to the error log and the null return.
            val result = method?.invoke(null, context, appId, layoutType, screenWidth, screenHeight, isHost, isCloud)
            if (result is BaseStartVirtualLayout) return result
            PluginLog.error(
                "createLayout($appId-$layoutType-$screenWidth-$screenHeight) failed, invokeValue: $result",
            )
        } catch (error: Exception) {
            PluginLog.error("createLayout($appId-$screenWidth-$screenHeight)-> ${error.message}")
            // The stack trace is printed in addition to the log line, unlike the other operations
            // here.
            error.printStackTrace()
        }
        return null
    }

    /**
     * Delegates to createLayout2 with layoutType fixed at 0. All other arguments are passed
     * unchanged.
     */
    fun createDefaultLayout(
        context: Context?,
        appId: String?,
        screenWidth: Int,
        screenHeight: Int,
        isHost: Boolean,
        isCloud: Boolean,
    ): BaseStartVirtualLayout? = createLayout2(
        context,
        appId,
        0,
        screenWidth,
        screenHeight,
        isHost,
        isCloud,
    )

    /**
     * Follows the createLayout2 pattern with the static createGame(String,
     * StartGameChannelCallback) on the game factory. It returns the result only if it is a
     * StartGameInstance, and otherwise logs and returns null.
     */
    fun createGame2(appId: String?, callback: StartGameChannelCallback): StartGameInstance? {
        try {
            val classLoader = getPluginClassLoader()
            val factoryClass = classLoader?.loadClass(resolveClassName(appId, GAME_FACTORY_CLASS))
            val method = factoryClass?.getMethod(
                CREATE_GAME_METHOD,
                String::class.java,
                StartGameChannelCallback::class.java,
            )
            val result = method?.invoke(null, appId, callback)
            // A non-null result of the wrong type is logged with its value, so a mismatch can be
            // told apart from an exception.
            if (result is StartGameInstance) return result
            PluginLog.error("createGame($appId) failed, invokeValue: $result")
        } catch (error: Exception) {
            PluginLog.error("createGame($appId)-> ${error.message}")
        }
        return null
    }
}
