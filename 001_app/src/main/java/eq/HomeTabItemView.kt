package eq

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tencent.start.R
import game.search.HomeTabResItem

/**
 * One tab of the home tab bar: its picture over its name, coloured by whether it is checked.
 */
class HomeTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val nameView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(iconView)
        addView(nameView)
        setChecked(false)
    }

    fun setTabData(item: HomeTabResItem) {
        iconView.setImageDrawable(item.imgDrawable)
        nameView.text = item.content
    }

    fun setChecked(checked: Boolean) {
        isSelected = checked
        nameView.setTextColor(
            ContextCompat.getColor(context, if (checked) R.color.home_tab_text_checked else R.color.home_tab_text_normal)
        )
    }

    fun updateCheckState(isCheck: Boolean) {
        setChecked(isCheck)
    }
}
