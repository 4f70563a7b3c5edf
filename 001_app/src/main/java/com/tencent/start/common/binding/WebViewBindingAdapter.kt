/*
 * Loads a data-bound "url" attribute into a WebView each time binding sets it.
 */
package com.tencent.start.common.binding

import android.webkit.WebView
import androidx.databinding.BindingAdapter

object WebViewBindingAdapter {

    @JvmStatic
    @BindingAdapter("url")
    fun setImageUrl(view: WebView, url: String?) {
        view.loadUrl(url)
    }
}
