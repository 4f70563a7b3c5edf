package com.tencent.start.uicomponent.g

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** The UI kit's hold on the app's Koin. */
class KoinRegistry {
    val koin: Koin
        get() = GlobalContext.get()

    companion object {
        val instance = KoinRegistry()
    }
}
