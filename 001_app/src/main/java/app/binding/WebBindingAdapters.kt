/*
 * Binds a url attribute so the WebView loads it, ignoring null.
 */
package app.binding

import android.webkit.WebView
import androidx.databinding.BindingAdapter

object WebBindingAdapters {
    @JvmStatic
    @BindingAdapter("url")
    fun setUrl(view: WebView, url: String?) {
        url?.let { view.loadUrl(it) }
    }
}
