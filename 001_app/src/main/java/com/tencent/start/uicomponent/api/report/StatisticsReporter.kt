package com.tencent.start.uicomponent.api.report

import android.content.Intent
import report2.BeaconApi

/**
 * The stand-alone flow's event reports: each goes to Beacon with the launch's game, user and
 * source, and the values that the event carries.
 */
class StatisticsReporter(private val beaconApi: BeaconApi) {
    private var gameId = ""
    private var source = ""
    private var userId = ""
    private var sdkInitialized = false

    fun setLaunchIntent(intent: Intent) {
        gameId = intent.getStringExtra("gameId") ?: ""
        source = intent.getStringExtra("source") ?: ""
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun setSdkInitialized(initialized: Boolean) {
        sdkInitialized = initialized
    }

    fun reportEvent(eventId: Int, value: Int, vararg texts: String) {
        val data = mutableMapOf("game_id" to gameId, "user_id" to userId, "source" to source,
            "sdk_initialized" to "$sdkInitialized")
        texts.forEachIndexed { i, text -> data["str${i + 1}"] = text }
        beaconApi.reportEvent(eventId, value, data)
    }

    fun reportStatus(eventId: Int, value: Int, status: String) = reportEvent(eventId, value, status)

    fun reportDetail(eventId: Int, value: Int, status: String, detail: String) = reportEvent(eventId, value, status, detail)
}
