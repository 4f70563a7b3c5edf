/*
 * Immutable event pairing a finish flag with a float ball type.
 */
package app.event

import app.auth.FloatBallType

data class FloatBallFinishEvent(
    val finish: Boolean,
    val type: FloatBallType
) {
    override fun toString(): String {
        return "EventFloatBallFinish(finish=$finish, type=$type)"
    }
}
