/*
 * Data-binding adapter for menuItem: passes a non-null MenuItem to the layout's bindData and
 * ignores null.
 */
package viewbinding

import androidx.databinding.BindingAdapter
import com.tencent.start.pc.view.MineMenuItemLayout
import app.game2.MenuItem

object MineMenuItemBindingAdapter {
    @JvmStatic
    @BindingAdapter(value = ["menuItem"])
    fun bindMenuItem(view: MineMenuItemLayout, item: MenuItem?) {
        item?.let { view.bindData(it) }
    }
}
