/*
 * Data-binding adapters that copy layout attribute values onto views: a splash ad config goes to
 * the custom ad container, and one entry of a string list goes to a TextView. A null config leaves
 * the container untouched.
 */
package ad.gdt

import android.widget.TextView
import androidx.databinding.BindingAdapter
import ad.config.SplashAdParams
import com.tencent.start.business.ad.view.GDTAdCustomContainer as SplashAdView
import app.util2.Logger2

object GdtBindingAdapter {
    const val TAG = "GDTCustomBindingAdapter"

    @JvmStatic
    @BindingAdapter(value = ["gdtContainerConfig"], requireAll = false)
    fun setGdtContainerConfig(view: SplashAdView, gdtAdCustomConfig: SplashAdParams?) {
        Logger2.d("${TAG},setGDTContainerConfig gdtAdCustomConfig is $gdtAdCustomConfig")
        gdtAdCustomConfig?.apply {
            view.setGDTContainerConfig(this)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["negativeTextList", "negativeIndex"], requireAll = false)
    fun setNegativeText(view: TextView, negativeTextList: List<String>?, negativeIndex: Int?) {
        Logger2.d("${TAG},setNegativeText negativeTextList is $negativeTextList")
        // Either attribute may arrive null, so the text changes only when both are set and the
        // index is below the list size; index 2 of a two-item list is ignored.
        if (negativeIndex != null && negativeTextList != null && negativeIndex < negativeTextList.size) {
            view.text = negativeTextList[negativeIndex]
        }
    }
}
