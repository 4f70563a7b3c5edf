package app.core

import org.koin.core.context.GlobalContext
import report2.BeaconApi

/**
 * The app-wide services that code outside Koin's components reaches.
 */
object Globals {
    fun beaconApi(): BeaconApi = GlobalContext.get().get()
}
