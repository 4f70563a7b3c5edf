/*
 * Hands banner items and a background-switch listener to a StartPageBannerView; the adapter needs
 * both attributes bound, and passes both on even when they are null.
 */
package app.binding2

import androidx.databinding.BindingAdapter
import banner2.StartPageBannerView

/**
 * 需求描述：banner数据渲染处理
 *
 */
object SwitchBannerBindingAdapter {

    @JvmStatic
    @BindingAdapter("items", "switchBannerListener")
    fun setItemsAndListener(view: StartPageBannerView, items: List<*>? = null,
                            listener: StartPageBannerView.SwitchBannerBgListener? = null) {
        view.onEvent(items)
        view.setOnSwitchBannerBgListener(listener)
    }
}
