// Stand-in for the dynamic-page renderer's adapters: what the app hands the renderer for routing, logs, fonts and work off the main thread.
package com.tencent.kuikly.core.render.adapter

import android.content.Context
import android.graphics.Typeface
import org.json.JSONObject

interface PageNavigator {
    fun openPage(context: Context, pageName: String, pageData: JSONObject, hotReloadIp: String)
    fun closePage(context: Context)
}

interface AppLogger {
    fun isLogEnabled(): Boolean
    fun i(tag: String, msg: String)
    fun d(tag: String, msg: String)
    fun e(tag: String, msg: String)
}

interface FontLoadCallback {
    fun getTypeface(fontFamily: String, result: (typeface: Typeface?) -> Unit)
}

interface TaskRunner {
    fun scheduleTask(task: () -> Unit)
}

/** The adapters the app set; the renderer asks them. */
object RenderAdapters {
    var pageNavigator: PageNavigator? = null
    var logger: AppLogger? = null
    var fontLoader: FontLoadCallback? = null
}
