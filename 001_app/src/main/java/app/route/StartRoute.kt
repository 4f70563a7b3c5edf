package app.route

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.route2.Snapshottable
import app.util2.Logger2

object StartRoute {
    /**
     * Keyed by URI path such as "/home"; setRouteHandlers replaces the whole map, and while it is
     * empty navigateInner reports RESULT_NOT_REGISTERED.
     */
    private var routeHandlers: Map<String, (Context, Map<String, String?>?) -> Unit> = mapOf()

    /**
     * addComponentSnapshots merges into this map, so a later entry with the same key overwrites an
     * earlier one.
     */
    private var componentSnapshots = hashMapOf<String, Snapshottable>()

    private val adTagReplacements =
        mapOf("\$ADTAG" to "ad")

    /**
     * 增加AD tag, 和其它占位符替换，在响应它们的navigate事件前
     */
    fun replaceAdTag(pageUri: String): String {
        var result = ""

        // 遍历替换表，逐一执行字符串替换
        adTagReplacements.forEach { (placeholder, realValue) ->
            result = pageUri.replace(placeholder, realValue)
        }

        return result
    }

    fun hasRoute(route: Uri): Boolean {
        val path = route.path
        return routeHandlers.containsKey(path)
    }

    fun hasRoute(url: String): Boolean {
        val route = Uri.parse(url)
        return hasRoute(route)
    }

    /**
     * Returns null for an unknown key.
     */
    fun getComponentSnapshot(componentSnapshot: String): Snapshottable? {
        return if (componentSnapshots.containsKey(componentSnapshot)) {
            componentSnapshots[componentSnapshot]
        } else null
    }

    /**
     * The safe cast gives null when the snapshot is missing or of another type, instead of
     * throwing.
     */
    inline fun <reified T> getComponentSnapshot(componentSnapshot: String): T? =
        getComponentSnapshot(componentSnapshot) as? T

    /**
     * A null argument leaves the current handlers in place, while a non-null one replaces them
     * entirely.
     */
    fun setRouteHandlers(handlers: Map<String, (Context, Map<String, String?>?) -> Unit>?) {
        handlers?.let {
            routeHandlers = it
        }
    }

    fun addComponentSnapshots(componentSnapshots: HashMap<String, Snapshottable>?) {
        componentSnapshots?.let {
            this.componentSnapshots.putAll(it)
        }
    }

    /**
     * 是否是网页，网页的参数需要特殊处理
     */
    fun isWebRoute(path: String?): Boolean {
        // A null path gives false; otherwise the path must equal one entry exactly.
        path ?: return false
        return listOf(
            RouteConstant.H5_PATH,
            RouteConstant.OPEN_IN_START_BROWSER_PATH,
            RouteConstant.OPEN_IN_BROWSER_PATH,
            RouteConstant.CLOUD_PC_H5_PATH
        ).contains(path)
    }

    /**
     * When route.path is null, contains finds nothing and the result is false.
     */
    fun isUserCenterRoute(route: Uri): Boolean {
        return listOf(
            RouteConstant.NEW_USER_CENTER_PATH,
            RouteConstant.USER_RIGHT_DETAIL_PATH,
            RouteConstant.BIND_PHONE_PATH,
            RouteConstant.INTERNAL_MESSAGE_PATH,
            RouteConstant.VIP_CENTER_PATH,
            RouteConstant.VIP_RENEWAL_PATH,
            RouteConstant.VIP_PAY_LOG_PATH,
            RouteConstant.TIME_LIST_PATH,
            RouteConstant.CDKEY_PATH,
            RouteConstant.CLOUD_PC_BIND_PHONE_PATH,
            RouteConstant.CLOUD_PC_INTERNAL_MESSAGE_PATH,
            RouteConstant.CLOUD_PC_COIN_PATH,
            RouteConstant.CLOUD_PC_FREE_TIME_PATH,
            RouteConstant.CLOUD_PC_DISK_PATH,
            RouteConstant.CLOUD_PC_USE_HISTORY_PATH,
            RouteConstant.POINTS_MALL_PATH,
            RouteConstant.DURATION_PATH
        ).contains(route.path)
    }

    /** Opens a page or web address by its URI. */
    fun open(context: Context?, url: String?, source: Int = -1): StartRouteResponse = navigate(context, url, source)

    /** Opens the app's page at [path] with [params] as its query. */
    fun openPage(context: Context?, path: String, params: Map<String, String> = emptyMap()): StartRouteResponse {
        // Uri.Builder encodes each value, and navigate parses it back, so values round-trip with
        // source left at -1.
        val builder = Uri.Builder().scheme(RouteConstant.SCHEME_START).authority(RouteConstant.HOST_START).path(path)
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return navigate(context, builder.build().toString())
    }

    /**
     * 跳转
     */
    fun navigate(
        context: Context?,
        pageUri: String?,
        source: Int = -1,//当前的source
        noPopDialog: Boolean = false,
        predicate: ((String?) -> Boolean)? = null
    ): StartRouteResponse {
        // A null context or an empty URI is rejected before any parsing.
        if (context == null || pageUri.isNullOrEmpty()) {
            return StartRouteResponse(RouteConstant.RESULT_INVALID_ARGS)
        }

        try {
            // Keeps the default RESULT_ERROR and is returned only when predicate excludes the
            // path.
            val response = StartRouteResponse()
            val pageUri1 = replaceAdTag(pageUri)

            Uri.parse(pageUri1)?.let { uri ->
                val host = uri.host
                val scheme = uri.scheme
                val path = uri.path
                val fragment = uri.fragment

                if (RouteConstant.SCHEME_START == scheme && RouteConstant.HOST_START == host) {
                    // A true result from predicate means skip this path; a null predicate or a
                    // false result lets navigation proceed.
                    val excludeRoute = predicate?.invoke(path)
                    if (excludeRoute == true) {
                        Logger2.warn("${RouteConstant.LOG_TAG} navigate invalid pageUri: $pageUri")
                        return response
                    }

                    // The two added keys go in first, so a query parameter with the same name
                    // overwrites them.
                    val parameters = mutableMapOf<String, String?>()
                    // 增加source参数
                    parameters["start_android_source"] = source.toString()
                    //增加noPopDialog参数
                    parameters["start_android_no_pop_dialog"] = noPopDialog.toString()

                    uri.queryParameterNames?.forEach { key ->
                        if (isWebRoute(path) && "url" == key && null != fragment) {
                            val value: String? = uri.getQueryParameter(key)
                            if (null != value) {
                                parameters[key] = "$value#$fragment"
                            }
                        } else {
                            // getQueryParameter returns the first value of a repeated key, and
                            // null values are left out.
                            val key2 = uri.getQueryParameter(key)
                            if (null != key2) {
                                parameters[key] = key2
                            }
                        }
                    }
                    return dispatchNavigate(context, path, parameters)
                } else {
                    return StartRouteResponse(RouteConstant.RESULT_UNSUPPORTED_SCHEME)
                }
            }
            // Reached only if Uri.parse returns null.
            return StartRouteResponse(RouteConstant.RESULT_INVALID_ARGS)
        } catch (e: Exception) {
            // Catches failures from placeholder replacement, parsing and dispatch, while handler
            // exceptions are caught earlier inside navigateInner.
            Logger2.warn("${RouteConstant.LOG_TAG} navigate ${e.message}")
            return StartRouteResponse(RouteConstant.RESULT_ERROR)
        }
    }

    /**
     * 如果发现未注册的页面就跳升级页面
     */
    fun dispatchNavigate(
        context: Context?,
        pagePath: String?,
        parameters: Map<String, String?>?
    ): StartRouteResponse {
        val response = navigateInner(context, pagePath, parameters)

        val routeResult = response.resultType
        Logger2.info("${RouteConstant.LOG_TAG} navigate routeResult: $routeResult")

        when (routeResult) {
            RouteConstant.RESULT_SUCCESS -> {
                return response
            }

            RouteConstant.RESULT_NOT_FOUND -> {
                // Posting defers the upgrade page until the current call returns, and the caller
                // still receives the RESULT_NOT_FOUND response.
                Handler(Looper.getMainLooper()).post {
                    openUpgradePage(context)
                }
            }
        }
        return response
    }

    private fun openUpgradePage(context: Context?) {
        val parameters = mutableMapOf<String, String?>()
        parameters["errorWhenLatestVersion"] = "true"
        dispatchNavigate(
            context,
            RouteConstant.UPGRADE_PATH,
            parameters
        )
    }

    /**
     * 跳转
     */
    private fun navigateInner(
        context: Context?,
        pagePath: String?,
        parameters: Map<String, String?>?
    ): StartRouteResponse {
        if (context == null || pagePath.isNullOrEmpty()) {
            return StartRouteResponse(RouteConstant.RESULT_INVALID_ARGS)
        }

        Logger2.info("${RouteConstant.LOG_TAG} navigateInner pagePath: $pagePath")

        // Checked before the lookup, so an unset map gives RESULT_NOT_REGISTERED rather than
        // RESULT_NOT_FOUND and triggers no upgrade page.
        if (routeHandlers.isEmpty()) {
            return StartRouteResponse(RouteConstant.RESULT_NOT_REGISTERED)
        }

        val routeHandler = routeHandlers[pagePath] ?: return StartRouteResponse(
            RouteConstant.RESULT_NOT_FOUND
        )
        // A throwing handler yields RESULT_EXCEPTION instead of propagating.
        try {
            routeHandler.invoke(context, parameters)
        } catch (e: Exception) {
            Logger2.warn("${RouteConstant.LOG_TAG} navigateInner ${e.message}")
            return StartRouteResponse(RouteConstant.RESULT_EXCEPTION)
        }
        return StartRouteResponse(RouteConstant.RESULT_SUCCESS)
    }
}
