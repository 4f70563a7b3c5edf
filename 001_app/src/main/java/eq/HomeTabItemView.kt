package eq

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.TabItemBinding
import com.bumptech.glide.Glide
import com.tencent.start.R
import game.search.HomeTabResItem

/**
 * One tab of the home tab bar (layout tab_item): its picture and name, checked or not; a custom
 * picture from an address can take the picture's place.
 */
class HomeTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = TabItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.tabItemImg.isClickable = false
        binding.tabItemText.isClickable = false
        binding.tabItemCustomImg.visibility = View.GONE
        setChecked(false)
    }

    fun setTabData(item: HomeTabResItem) {
        binding.tabItemImg.buttonDrawable = item.imgDrawable
        binding.tabItemText.text = item.content
    }

    fun setChecked(checked: Boolean) {
        binding.tabItemImg.isChecked = checked
        binding.tabItemText.isChecked = checked
        binding.tabItemText.setTextColor(
            ContextCompat.getColor(context, if (checked) R.color.home_tab_text_checked else R.color.home_tab_text_normal)
        )
    }

    fun updateCheckState(isCheck: Boolean) {
        setChecked(isCheck)
    }

    /**
     * An empty address puts the tab's own picture back.
     */
    fun showCustomUrl(url: String) {
        if (url.isEmpty()) {
            binding.tabItemCustomImg.visibility = View.GONE
            binding.tabItemImg.visibility = View.VISIBLE
        } else {
            Glide.with(this).load(url).into(binding.tabItemCustomImg)
            binding.tabItemCustomImg.visibility = View.VISIBLE
            binding.tabItemImg.visibility = View.INVISIBLE
        }
    }
}
