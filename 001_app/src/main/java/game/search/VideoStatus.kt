package game.search

/**
 * The states of a native video ad.
 */
enum class VideoStatus {
    INIT,
    LOADING,
    READY,
    LOADED,
    START,
    PAUSE,
    RESUME,
    COMPLETED,
    STOP,
    ERROR,
    CLICK,
    EXPOSE
}
