package app.report2

/** How an animated value moves between its ends (see CommonUtil.animate). */
enum class EaseMode {
    Linear,
    EaseInOut,
    EaseOutIn
}
