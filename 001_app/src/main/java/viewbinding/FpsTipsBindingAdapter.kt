/*
 * Data-binding adapter that drives the FPS tips view from three optional attributes; any subset
 * may be bound because requireAll is false.
 */
package viewbinding

import androidx.databinding.BindingAdapter
import com.tencent.start.pc.business.view.ObnoDexFpsTipsView
import app.util2.Logger2

object FpsTipsBindingAdapter {

    @JvmStatic
    @BindingAdapter(
        value = ["tipsVisible", "buttonVisible", "bannerText"],
        requireAll = false
    )
    fun bindFpsTipsVisibility(
        view: ObnoDexFpsTipsView,
        tipsVisible: Boolean? = false,
        buttonVisible: Boolean? = false,
        bannerText: String? = ""
    ) {
        Logger2.info("FpsTipsViewBindingAdapter,showFpsTipView tipsVisible is $tipsVisible, buttonVisible is $buttonVisible")
        // Nothing is shown unless both visibility flags are bound and non-null; a null banner text
        // becomes an empty string.
        if (tipsVisible != null && buttonVisible != null) {
            view.showTips(tipsVisible, buttonVisible, bannerText?:"")
        }
    }

}
