/*
 * Serves page navigation for the rendering layer: opening passes the name, data and hot-reload IP
 * to GeneralJalderelRenderActivity, and closing finishes the activity.
 */
package app.platform

import com.tencent.kuikly.core.render.adapter.PageNavigator
import android.app.Activity
import android.content.Context
import com.tencent.start.ui.GeneralJalderelRenderActivity
import org.json.JSONObject

object JalderelPageNavigator : PageNavigator {
    /**
     * Does nothing when the context is not an Activity.
     */
    override fun closePage(context: Context) {
        (context as? Activity)?.finish()
    }

    override fun openPage(context: Context, pageName: String, pageData: JSONObject, hotReloadIp: String) {
        GeneralJalderelRenderActivity.startWithPageData(context, pageName, pageData, hotReloadIp)
    }
}
