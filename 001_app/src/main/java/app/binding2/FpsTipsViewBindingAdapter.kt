/*
 * Forwards the data-binding values for tips visibility, button visibility and banner text to an
 * FpsTipsView, after logging both flags.
 */
package app.binding2

import androidx.databinding.BindingAdapter
import com.tencent.start.business.view.FpsTipsView
import app.util2.Logger2 as Logger

/**
 * BindingAdapter，FpsTipsView
 *
 */
object FpsTipsViewBindingAdapter {

    @JvmStatic
    @BindingAdapter(value = ["tipsVisible", "buttonVisible", "bannerText"], requireAll = false)
    fun bindFpsTipsView(view: FpsTipsView, tipsVisible: Boolean? = false, buttonVisible: Boolean? = false,
                        bannerText: String? = "") {
        Logger.info("FpsTipsViewBindingAdapter,showFpsTipView tipsVisible is $tipsVisible, " +
                "buttonVisible is $buttonVisible")
        // The view is updated only when both flags are non-null, and a null banner text is passed
        // on as an empty string.
        if (null != tipsVisible && buttonVisible != null) {
            view.showTips(tipsVisible,buttonVisible,bannerText?:"")
        }
    }
}
