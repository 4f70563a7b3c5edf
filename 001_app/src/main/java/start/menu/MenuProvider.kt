package start.menu

import android.app.Activity
import game.search.MenuItem

/** Adds a page's items to its menu. */
interface MenuProvider {
    fun addMenus(activity: Activity?, menus: ArrayList<MenuItem>)
}
