package app.auth

/**
 * What a float ball stands for: a game queue, or a game hung up in the cloud.
 */
enum class FloatBallType {
    INVALID,
    QUEUE,
    HANG
}
