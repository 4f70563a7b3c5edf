package com.tencent.start.ui

import android.app.Activity
import android.content.Intent
import org.json.JSONObject

/**
 * A dynamic page shown over the screen that opened it (a transparent theme); what the page answers
 * comes back to that screen as the activity result of its request code.
 */
class TransparentJalderelRenderActivity : GeneralJalderelRenderActivity() {

    companion object {
        fun launch(activity: Activity, pageName: String, pageData: JSONObject, requestCode: Int) {
            val intent = Intent(activity, TransparentJalderelRenderActivity::class.java).apply {
                putExtra(EXTRA_PAGE_NAME, pageName)
                putExtra(EXTRA_PAGE_DATA, pageData.toString())
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
