package app.hangup

/** Hears the float ball: a tap, and the ball coming up or going away. */
interface FloatBallListener {
    fun onBallClick()
    fun onBallShow()
    fun onBallClose()
}
