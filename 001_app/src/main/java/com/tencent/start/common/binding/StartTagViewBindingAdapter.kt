/*
 * Fills a StartTagView with one ImageView per tag string, each loaded through AdImageLoader.
 * Caching is turned off only when noCache is true. Both adapters remove the existing children
 * first, so a repeated binding replaces the images instead of adding more. They differ only in the
 * height each image gets.
 */
package com.tencent.start.common.binding

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.BindingAdapter

import com.tencent.start.base.common.view.StartTagView

import com.tencent.start.base.common.image.AdImageLoader
import com.tencent.start.base.common.image.ImageLoadOptions.ImageLoadOptionsBuilder

import k.e.a.i0

object StartTagViewBindingAdapter {

    @JvmStatic
    @BindingAdapter(value = ["tags", "noCache"], requireAll = false)
    fun setTags(view: StartTagView, tags: List<String>?, noCache: Boolean?) {
        // Children are cleared before tags is checked, so a null or empty list leaves the view
        // empty.
        view.removeAllViews()
        tags?.forEach {
            val context = view.context
            val imageView = ImageView(context)
            // A null noCache counts as false, so caching stays on.
            AdImageLoader.load(context, it, imageView, ImageLoadOptionsBuilder().setNoCache(noCache == true).build())
            // Each image gets a fixed box of i0.b(context, 30) by i0.b(context, 18), with a start
            // margin of i0.b(context, 5).
            val width = i0.b(context, 30)
            val height = i0.b(context, 18)
            val lp = LinearLayout.LayoutParams(width, height)
            lp.marginStart = i0.b(context, 5)
            view.addView(imageView, lp)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["tagsMatch", "noCache"], requireAll = false)
    fun setTagsMatch(view: StartTagView, tags: List<String>?, noCache: Boolean?) {
        view.removeAllViews()
        tags?.forEach {
            val context = view.context
            val imageView = ImageView(context)
            AdImageLoader.load(context, it, imageView, ImageLoadOptionsBuilder().setNoCache(noCache == true).build())
            val width = i0.b(context, 30)
            // The height is MATCH_PARENT, so each image follows the tag view's own height, while
            // the width matches setTags.
            val lp = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
            lp.marginStart = i0.b(context, 5)
            view.addView(imageView, lp)
        }
    }
}
