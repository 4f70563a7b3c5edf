package com.tencent.start.web

import android.app.Activity
import app.util2.Logger2

/**
 * Shows the ad that a page asks for with its "showAd" command, in landscape or portrait; what the
 * ad has to tell the page goes back through the callback.
 */
class WebController private constructor(
    private val activity: Activity?,
    private val callBack: CallBack?,
    private val landscape: Boolean
) {

    interface CallBack {
        fun callTangramJs(cmd: String)
    }

    /**
     * No ad service is part of this app, so there is never an ad to show.
     */
    fun show() {
        Logger2.info("WebController show landscape=$landscape: no ad")
    }

    class Builder {
        private var activity: Activity? = null
        private var callBack: CallBack? = null

        fun setActivity(activity: Activity): Builder = apply { this.activity = activity }

        fun setCallBack(callBack: CallBack): Builder = apply { this.callBack = callBack }

        fun create(landscape: Boolean): WebController = WebController(activity, callBack, landscape)
    }
}
