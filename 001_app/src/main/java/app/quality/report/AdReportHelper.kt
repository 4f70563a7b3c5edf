/*
 * Sends analytics events through a BeaconApi resolved from Koin on every call; each of the three
 * methods posts its own fixed event id with event code 0 and a map of string fields that always
 * includes the game id.
 */
package app.quality.report

import org.koin.core.component.KoinComponent
import report2.BeaconApi

object AdReportHelper : KoinComponent {

    fun reportClickOrExpose(gameId: String, clickOrExpose: String) {
        val beaconApi = getKoin().get<BeaconApi>()
        beaconApi.reportEvent(
            eventId = 28447,
            eventCode = 0,
            eventData = hashMapOf("gameId" to gameId, "clickOrExpose" to clickOrExpose)
        )
    }

    fun reportGameEvent(gameId: String, ) {
        val beaconApi = getKoin().get<BeaconApi>()
        beaconApi.reportEvent(
            eventId = 28448,
            eventCode = 0,
            eventData = hashMapOf("gameId" to gameId)
        )
    }

    fun reportClickWithButton(gameId: String, clickOrExpose: String, buttonId: Int? = null) {
        val beaconApi = getKoin().get<BeaconApi>()
        beaconApi.reportEvent(
            eventId = 28449,
            eventCode = 0,
            eventData = hashMapOf<String, String>().apply {
                put("gameId", gameId)
                put("clickOrExpose", clickOrExpose)
                // The clickBtn field is added only when a button id is given, so a call without
                // one sends just gameId and clickOrExpose.
                if (buttonId != null) {
                    put("clickBtn", buttonId.toString())
                }
            }
        )
    }
}
