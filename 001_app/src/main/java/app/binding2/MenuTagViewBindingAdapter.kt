/*
 * Rebuilds a MenuTagView as a vertical stack of horizontal rows, with up to two tags in each row.
 * Each tag is an icon followed by a text chip. Each row is tagged with its index, so the second
 * item of a pair can look up the row that the first item created.
 */
package app.binding2

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.tencent.start.R
import com.tencent.start.base.common.view.MenuTagView
import app.download2.dpIntToPx

/**
 * 需求描述：菜单所用标签BindingAdapter
 *
 */
object MenuTagViewBindingAdapter {

    @JvmStatic
    @BindingAdapter("tags")
    fun setTags(menuTagView: MenuTagView, value: List<MenuTagView.TagItem>?) {
        // Every binding starts from an empty view, and a null list leaves it empty.
        menuTagView.removeAllViews()
        menuTagView.orientation = LinearLayout.VERTICAL
        var tag = 0
        var rowTag = 0
        var layout: LinearLayout?=null
        value?.forEachIndexed { index, item ->
            menuTagView.context.run {
                // Even indexes start a new row, so items 0 and 1 share row tag 0 and items 2 and 3
                // share row tag 1; every row after the first gets a 4dp top margin.
                if(index%2 == 0) {
                    layout = LinearLayout(this).also {
                        it.orientation = LinearLayout.HORIZONTAL
                    }
                    val params = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    if (tag != 0) {
                        params.topMargin = dpIntToPx(4)
                    }
                    layout?.tag = tag
                    menuTagView.addView(layout, params)
                    // 每行两个标签，奇数项通过行tag找回本行布局
                    rowTag = tag
                    ++tag
                } else {
                    // Odd items find the row created for the preceding even item through its tag.
                    layout = menuTagView.findViewWithTag<LinearLayout>(rowTag)
                }
                val imgView = ImageView(this)
                imgView.setImageResource(item.iconRes)
                imgView.scaleType = ImageView.ScaleType.FIT_XY
                // Icon width comes from item.height and icon height from item.textSize, both in
                // dp, so the icon matches the text chip's height.
                val imgParams = LinearLayout.LayoutParams(dpIntToPx(item.height), dpIntToPx(item.textSize))
                if(index%2 != 0) {
                    // Only the second icon in a row gets a 4dp gap from the tag before it.
                    imgParams.marginStart = dpIntToPx(4)
                }
                layout?.addView(imgView, imgParams)

                val tvView = TextView(this)
                // Enabled items get a 4x6dp arrow at the end of the text, with 3dp padding.
                if(item.enabled) {
                    val drawable = ContextCompat.getDrawable(this, R.drawable.ic_tag_arrow)
                    drawable?.setBounds(0,0, dpIntToPx(4), dpIntToPx(6))
                    tvView.setCompoundDrawables(null, null, drawable, null)
                    tvView.compoundDrawablePadding = dpIntToPx(3)
                }
                tvView.setBackgroundResource(R.drawable.tag_contain)
                tvView.text = item.text
                tvView.setTextColor(resources.getColor(ng.R.color.tag_text))
                tvView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                tvView.gravity = Gravity.CENTER
                tvView.setPadding(dpIntToPx(7), dpIntToPx(0), dpIntToPx(7), dpIntToPx(0))
                // Clicks go to the item's listener when it has one.
                tvView.setOnClickListener {
                    item.clickListener?.onClick(it)
                }
                val tParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dpIntToPx(item.textSize))
                tParams.gravity = Gravity.CENTER_VERTICAL
                layout?.addView(tvView, tParams)
            }
        }
    }
}
