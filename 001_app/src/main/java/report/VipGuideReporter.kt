package report

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi

/** Reports of the prompts that lead to the VIP centre or the points mall. */
object VipGuideReporter : KoinComponent {
    private const val EVENT_VIP_GUIDE_CLICK = 29608

    fun reportClick(gameId: String, source: Int, button: String) {
        get<BeaconApi>().reportEvent(EVENT_VIP_GUIDE_CLICK, source, mapOf("game_id" to gameId, "click_btn" to button))
    }
}
