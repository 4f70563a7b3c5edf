/*
 * Shows one menu row inflated from a layout and filled by bindData, which sets the icon, title,
 * optional description and divider and stores the item's click and long-click commands. Taps and
 * long presses on the row run whatever commands the last bindData stored, and do nothing before
 * the first bind. The description is shown only when the injected UserAuthManager reports an
 * authenticated user at bind time.
 */
package com.tencent.start.pc.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.tencent.start.AppResources
import app.game2.MenuItem
import app.util2.Logger2
import app.auth.UserAuthManager
import app.binding.BindingCommand

class MineMenuItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnLongClickListener,
    KoinComponent {

    private val iconView: ImageView
    private val titleView: TextView
    private val descView: TextView
    private val badgeView: View
    private var clickCallback: BindingCommand? = null
    private var longClickCallback: BindingCommand? = null
    /**
     * Resolved from Koin when the view is constructed, so a UserAuthManager binding must already
     * exist when this view is inflated.
     */
    private val accountManager: UserAuthManager = get()

    init {
        // Inflating with this as the root attaches the layout's views as children, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_mine_menu_item, this)
        iconView = findViewById<ImageView>(AppResources.ViewIds.mine_menu_item_icon)
        titleView = findViewById<TextView>(AppResources.ViewIds.mine_menu_item_title)
        descView = findViewById<TextView>(AppResources.ViewIds.mine_menu_item_desc)
        // badgeView is the divider view, so its visibility follows dividerShow.
        badgeView = findViewById<View>(AppResources.ViewIds.mine_menu_item_divider)
        setOnClickListener(this)
        setOnLongClickListener(this)
    }

    fun bindData(menuItem: MenuItem) {
        iconView.setImageResource(menuItem.iconId)
        titleView.setText(menuItem.textId)
        // The login state is read only here; a later login or logout does not change the row until
        // bindData runs again.
        if (accountManager.isAuthenticated()) {
            // If setting the text throws, the error is logged and the description view is still
            // made visible.
            runCatching {
                descView.text = menuItem.descContent
            }.onFailure {
                Logger2.error(it,"MineMenuItemLayout bindDataException: ${menuItem.descContent}")
            }
            descView.visibility = VISIBLE
        } else {
            descView.visibility = GONE
        }
        badgeView.visibility = if (menuItem.dividerShow) VISIBLE else GONE
        // Both commands are replaced on every bind, with null as well, so a reused row does not
        // keep the previous item's actions.
        clickCallback = menuItem.clickCommand
        longClickCallback = menuItem.longClickCommand
    }

    override fun onClick(v: View?) {
        // Does nothing when the bound item has no click command.
        clickCallback?.b()
    }

    override fun onLongClick(v: View?): Boolean {
        val callback = longClickCallback
        callback?.b()
        // The long press is consumed only when a long-click command ran, so a click follows it on
        // release only for items without one.
        return callback != null
    }

}
