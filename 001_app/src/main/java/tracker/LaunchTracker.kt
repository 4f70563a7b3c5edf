package tracker

import report2.BeaconApi

/** Follows one launch of a game for the reports: its game and the network acceleration choice. */
class LaunchTracker(private val beaconApi: BeaconApi) {
    private var gameId = ""

    fun setGameId(gameId: String) {
        this.gameId = gameId
    }

    fun getApiName(): String = TAG

    /** The user opened ([opened]) or skipped the network acceleration at [step] of the launch. */
    fun reportNetAcc(opened: Boolean, step: Int) {
        beaconApi.reportEvent(EVENT_NET_ACC, step, mapOf("game_id" to gameId, "open" to if (opened) "1" else "0"))
    }

    companion object {
        private const val TAG = "LaunchTracker"
        private const val EVENT_NET_ACC = 29725
    }
}
