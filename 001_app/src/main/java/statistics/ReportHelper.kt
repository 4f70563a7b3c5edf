package statistics

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import report2.BeaconApi

/** Reports of the cloud-PC launch queue's dialog: what the user chose. */
object ReportHelper : KoinComponent {
    private const val EVENT_QUEUE_DIALOG_CLICK = 29603

    fun report(click: String) {
        get<BeaconApi>().reportEvent(EVENT_QUEUE_DIALOG_CLICK, 0, mapOf("click" to click))
    }
}
