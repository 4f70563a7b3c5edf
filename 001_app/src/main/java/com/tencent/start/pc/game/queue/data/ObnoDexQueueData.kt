/*
 * Immutable kotlinx-serializable record of a status, queue position, ids, a token and two
 * timestamps; every property has a default, so input missing any key still decodes.
 */
package com.tencent.start.pc.game.queue.data

import kotlinx.serialization.Serializable

@Serializable
data class ObnoDexQueueData(
    val status: Int = 0,
    val queuePos: Int = -1,
    val accType: Int = 0,
    val gameInstanceId: String = "",
    val queueToken: String = "",
    val enterTs: Long = 0L,
    val scheduleSuccessTs: Long = 0L,
    val gameId: String = "",
)
