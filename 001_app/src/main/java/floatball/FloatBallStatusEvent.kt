package floatball

/**
 * Posted when the float ball (queue or hang-up status) is updated; isShow when it is on screen.
 */
data class FloatBallStatusEvent(val isShow: Boolean)
