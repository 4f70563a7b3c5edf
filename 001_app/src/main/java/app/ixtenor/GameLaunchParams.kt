/*
 * Holds one game tab's ids, name, icon, background and the page model it shares.
 */
package app.ixtenor

import app.preplay.IxteNorPageModel

class GameLaunchParams(
    val groupId: String,
    val launchGameId: String,
    val enabled: Boolean,
    val gameName: String,
    val gameIconUrl: String,
    val bg: String = "",
    var extraInfo: IxteNorPageModel? = null
)
