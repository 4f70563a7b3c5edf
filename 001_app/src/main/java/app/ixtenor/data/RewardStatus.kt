package app.ixtenor.data

/** The state of a game's reward: to do (1), to collect (2), collected (3); the button shows only for these. */
object RewardStatus {
    const val TODO = 1
    const val COLLECT = 2
    const val COLLECTED = 3

    fun isValid(status: Int) = status in TODO..COLLECTED
}
