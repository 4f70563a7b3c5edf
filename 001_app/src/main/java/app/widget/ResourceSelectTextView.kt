/*
 * Side-menu text view whose look follows its enabled and selected state. Backgrounds come from XML
 * attributes with drawable defaults, while text colour and weight are fixed for each state.
 * updateStyle, overridden from SideMenuSelectTextView, applies the current combination.
 */
package app.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.tencent.start.AppResources
import com.tencent.start.pc.common.view.SideMenuSelectTextView
import common.AppStrings

class ResourceSelectTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttr: Int = 0
) : SideMenuSelectTextView(context, attrs, defAttr) {

    /**
     * These defaults hold until the init block overwrites them from attrs; later assignments only
     * show after the next updateStyle call.
     */
    var selectResource: Int = AppResources.DrawableRes.selectBackground
    var normalResource: Int = AppResources.DrawableRes.normalBackground

    init {
        val typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.ResourceSelectTextView)
        selectResource = typedArray.getResourceId(AppResources.StyleableRes.ResourceSelectTextView_selectResource, AppResources.DrawableRes.selectBackground)
        normalResource = typedArray.getResourceId(AppResources.StyleableRes.ResourceSelectTextView_normalResource, AppResources.DrawableRes.normalBackground)
        // Recycling releases the styled-attribute array, so it must not be read after this point.
        typedArray.recycle()
    }

    override fun updateStyle() {
        if (enable) {
            if (isSelected) {
                setBackgroundResource(selectResource)
                setTextColor(ContextCompat.getColor(context, AppStrings.ColorKeys.selectedText))
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                setBackgroundResource(normalResource)
                setTextColor(ContextCompat.getColor(context, AppStrings.ColorKeys.normalText))
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        } else {
            // A disabled view ignores selection and uses the normal background with the disabled
            // text colour.
            setBackgroundResource(normalResource)
            setTextColor(ContextCompat.getColor(context, AppStrings.ColorKeys.disabledText))
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }
}
