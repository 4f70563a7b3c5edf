package checker

import app.popup2.showStartMessageDialog
import com.tencent.start.R
import com.tencent.start.ui.BaseStartActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi

/**
 * Reports what the user does with a guide or switch panel: the scene is the event's name, the
 * action its "action" parameter.
 */
object ResFetchChecker : KoinComponent {

    enum class Scene { GUIDE_TIPS, SETTING_SWITCH }

    enum class Action { SHOW, CLOSE, OPEN }

    /**
     * The game of a single-game build of the app: the platform's special version answer for the
     * app's channel (GetSpecialVersionInfoReq's supply_id, GetSpecialVersionInfoRsp's game_name, kept
     * under GameStorageKeys.SPECIAL_GAME_INFO_PREFIX). Nothing in the tree asks for it (no address,
     * no caller), so the general app, which this tree builds, has none.
     */
    fun specialAppName(): String = ""

    fun isSpecialApp(): Boolean = specialAppName().isNotEmpty()

    /**
     * Asks before switching between the general app and the single-game app; onConfirm runs on the
     * first button only.
     */
    fun showConfirm(activity: BaseStartActivity, toGeneral: Boolean, onConfirm: () -> Unit) {
        val message = activity.getString(if (toGeneral) R.string.app_version_switch_general else R.string.app_version_switch_special)
        activity.showStartMessageDialog(R.string.app_version_switch_title, message, R.string.app_version_switch_confirm, R.string.app_version_switch_cancel) {
            setFirstCallback(onConfirm)
        }
    }

    fun trackEvent(scene: Scene, action: Action) {
        get<BeaconApi>().reportEventWithParams(scene.name.lowercase(), mapOf("action" to action.name.lowercase()))
    }
}
