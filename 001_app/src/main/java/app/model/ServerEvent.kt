package app.model

/**
 * The events that pages report by id (EventReporter.reportWithId sends the code).
 */
enum class ServerEvent(val code: Int) {
    MAIN_HOME_SHOW(1),
    MAIN_SERVER_SELECT_SHOW(2),
    MAIN_SERVER_SELECT_CONFIRM(3),
    MAIN_ACCOUNT_BIND_SHOW(4),
    MAIN_ACCOUNT_BIND_DONE(5),
    MAIN_PLAY_NOW_CLICK(6),
    MAIN_GAME_DETAIL_SHOW(7)
}
