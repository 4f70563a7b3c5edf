package app.common

import android.app.Activity
import com.tencent.start.ui.GeneralJalderelRenderActivity
import org.json.JSONObject

/**
 * Opens a dynamic page by its name with the given data.
 */
object PageNavigator {

    fun open(activity: Activity, pageName: String, params: Map<String, String>, checkUpdate: Boolean) {
        val pageData = JSONObject(params)
        if (checkUpdate) {
            pageData.put("checkUpdate", 1)
        }
        GeneralJalderelRenderActivity.startWithPageData(activity, pageName, pageData, "")
    }
}
