package start.menu

import android.app.Activity
import game.search.MenuItem

/**
 * Adds no menu items and leaves the list unchanged.
 */
class NoopMenuProvider : MenuProvider {
    override fun addMenus(activity: Activity?, menus: ArrayList<MenuItem>) = Unit
}
