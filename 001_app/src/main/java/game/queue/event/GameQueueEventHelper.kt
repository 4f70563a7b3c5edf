/*
 * Sends game-queue analytics events through the BeaconApi resolved from Koin on each call. Every
 * event is a string map holding game_id plus event-specific values. It is passed to reportMapEvent
 * with a distinct first number and the same second number, 26.
 */
package game.queue.event

import app.game.queue.GameQueueComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi
import java.util.HashMap

object GameQueueEventHelper : KoinComponent{

    fun reportExit(gameId: String, exitType:String){
        // The channel value here is the queue component's current waitingCount as text, read at
        // the moment of exit, not one supplied by the caller.
        val channel = this.get<GameQueueComponent>().waitingCount.get().toString()
        val beaconApi = get<BeaconApi>()
        val data = HashMap<String, String>()
        data["game_id"] = gameId
        data["exit_type"] = exitType
        data["channel"] = channel
        beaconApi.reportMapEvent(29601, 26, data)
    }

    fun reportGameTag(gameId: String, gameTagBit: Int, channel:Int){
        val beaconApi = get<BeaconApi>()
        val data = HashMap<String, String>()
        data["game_id"] = gameId
        data["game_tag_bit"] = gameTagBit.toString()
        data["channel"] = channel.toString()
        beaconApi.reportMapEvent(29600, 26, data)
    }
    fun reportResult(gameId: String, result: Int){
        val beaconApi = get<BeaconApi>()
        val data = HashMap<String, String>()
        data["game_id"] = gameId
        data["result"] = result.toString()
        beaconApi.reportMapEvent(29611, 26, data)
    }
}
