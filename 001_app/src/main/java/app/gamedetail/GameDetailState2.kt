package app.gamedetail

import h8.DialogInfo

/**
 * Every field defaults to an empty string, so the screen can read them before they are assigned.
 */
class GameDetailState2 : DialogInfo() {
    var introduction: String = ""
    var developer: String = ""
    var operator: String = ""
    var releaseDate: String = ""
}
