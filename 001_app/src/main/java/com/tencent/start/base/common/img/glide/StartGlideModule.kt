/*
 * Configures Glide for the app with manifest module parsing turned off. registerComponents hands
 * the registry an SvgDrawableTranscoder from SvgData to PictureDrawable and an SvgStreamDecoder
 * from InputStream to SvgData, so SVG streams can end up as drawables.
 */
package com.tencent.start.base.common.img.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import module.AppGlideModule
import moduleannotation.GlideModule
import svg.SvgDrawableTranscoder
import svg.SvgStreamDecoder
import vector.SvgData
import java.io.InputStream

@GlideModule
class StartGlideModule: AppGlideModule() {

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.x(SvgData::class.java, PictureDrawable::class.java, SvgDrawableTranscoder()).c(InputStream::class.java, SvgData::class.java, SvgStreamDecoder())
    }
}
