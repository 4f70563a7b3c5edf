/*
 * Hosts the internal message web page and lets it configure the reserved navigation button. On the
 * "initNavButton" command, it parses the JSON params and passes the show flag, button text, style
 * and click command to setReservedButton. Every command, handled or not, is then forwarded to the
 * base handler. This page always reports the reserved button as visible after loading. The
 * companion extension opens the page with the token cookie and source, then reports event 29301.
 */
package com.tencent.start.ui

import android.app.Activity
import app.util2.Logger2 as Logger
import c.m.h.i.f.EventReporter
import c.m.h.l.g.UrlConfig
import c.m.h.m.LoginInfo
import c.m.h.m.UserViewModel
import j.f.a.d.a.get
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class InternalMessageActivity : WebViewActivity() {

    override val currentPageSource = 22

    override fun onReceiveJsMessage(cmd: String, jsonParams: String) {
        Logger.info("InternalMessageActivity -> onReceiveJsMessage cmd=$cmd, jsonParams=$jsonParams")
        try {
            when (cmd) {
                "initNavButton" -> {
                    // A missing key falls back to false, empty text, style 0 or an empty command.
                    // For example, {"show":true,"btnText":"Read"} gives show true, text "Read",
                    // style 0 and an empty command.
                    val json = Json.parseToJsonElement(jsonParams)
                    val show = json.jsonObject["show"]?.jsonPrimitive?.boolean ?: false
                    val buttonText = json.jsonObject["btnText"]?.jsonPrimitive?.content ?: ""
                    val buttonStyle = json.jsonObject["btnStyle"]?.jsonPrimitive?.int ?: 0
                    val clickCommand = json.jsonObject["clickCommand"]?.jsonPrimitive?.content ?: ""
                    setReservedButton(show, buttonText, buttonStyle, clickCommand)
                }
            }
        } catch (e: Throwable) {
            Logger.error(e, "error in onReceiveJsMessage ${e.message}")
        }
        super.onReceiveJsMessage(cmd, jsonParams)
    }

    /**
     * Always answers true for this page, in place of the base class's answer to whether the
     * reserved button stays visible once loading ends.
     */
    override fun isReservedButtonVisibleAfterLoading(): Boolean {
        return true
    }

    companion object {
        fun Activity.openInternalMessageActivity(source: Int = -1) {
            val urlConfig = get<UrlConfig>()
            val userViewModel = get<UserViewModel>()
            val eventReporter = get<EventReporter>()
            val url = urlConfig.internalMessageUrl
            // With no login info, the token falls back to an empty value.
            val startToken = (userViewModel.loginInfo.value as LoginInfo?)?.startToken ?: ""
            val cookie = hashMapOf("start_token" to startToken, "source" to source)
            j.e.a.g2.a.b(
                this, InternalMessageActivity::class.java,
                arrayOf(
                    "url" to url,
                    "cookie" to cookie,
                    "source" to source,
                )
            )
            // Report that the internal message page was opened
            eventReporter.report2(29301, source, mapOf())
        }
    }
}
