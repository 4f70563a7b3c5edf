package checker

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

    fun trackEvent(scene: Scene, action: Action) {
        get<BeaconApi>().reportEventWithParams(scene.name.lowercase(), mapOf("action" to action.name.lowercase()))
    }
}
