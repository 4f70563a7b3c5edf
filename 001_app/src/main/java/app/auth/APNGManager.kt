package app.auth

import android.content.Context
import app.resources.ResourceLoader

/** Readies the loader of the operating dialogs' png and apng pictures before their first load. */
object APNGManager {
    fun initApng(context: Context) {
        ResourceLoader.instance().init(context)
    }
}
