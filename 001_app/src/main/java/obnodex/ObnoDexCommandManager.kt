package obnodex

import app.util2.Logger2

/**
 * Takes the long connection's commands and statuses of the cloud-PC business (business id 1). No
 * command of that business is named in this tree, so each is logged.
 */
class ObnoDexCommandManager {
    fun handleCommand(seq: Int, key: String, data: String?) {
        Logger2.info("ObnoDexCommandManager handleCommand seq = $seq, key = $key, data = $data")
    }

    fun handleStatus(statusId: Int, message: String?) {
        Logger2.info("ObnoDexCommandManager handleStatus statusId = $statusId, message = $message")
    }
}
