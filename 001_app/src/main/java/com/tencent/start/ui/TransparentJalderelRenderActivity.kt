package com.tencent.start.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.hostapi.EventNames
import com.tencent.start.skuikly.event.KStartCommuteEventManager
import listener.KStartEventListener
import org.json.JSONObject

/**
 * A dynamic page shown over the screen that opened it (a transparent theme); what the page answers
 * comes back to that screen as the activity result of its request code.
 */
class TransparentJalderelRenderActivity : GeneralJalderelRenderActivity(), KStartEventListener {
    private val pageEvents = KStartCommuteEventManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageEvents.attach(this)
    }

    override fun onDestroy() {
        pageEvents.release()
        super.onDestroy()
    }

    // The bind-account page's answer (a submit or a cancel) is the result 10004, with the answer as "dataParams".
    override fun onProcessKStartEvent(eventName: String, eventParams: JSONObject?) {
        if (eventName == EventNames.bindAccountEvent) {
            setResult(10004, Intent().putExtra("dataParams", eventParams.toString()))
            finish()
        }
    }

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
