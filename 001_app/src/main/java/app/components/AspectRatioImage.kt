/*
 * Draws an image at a fixed width and sets its height from the sizes the image reports. Attr holds
 * the observable sources and size that the body reads. The body passes width and height to the
 * image and loads one source. It then hands the image attributes to the caller's onLoad. A handler
 * on the image turns the two reported values into a ratio and writes width times ratio back into
 * Attr.height.
 */
package app.components

import app.jalderel.base.loadCommonImage
import app.jalderel.base.loadPageImage
import app.jalderel.base.loadRemoteImage
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.views.Image as a
import com.tencent.kuikly.core.views.ImageAttr as d7_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.base.ComposeEvent as n0_2
import com.tencent.kuikly.core.base.ComposeView as p0_2
import com.tencent.kuikly.core.reactive.handler.observable

/**
 * 固定宽度，高度自适应的图片
 */
class AspectRatioImage : p0_2<AspectRatioImage.Attr, n0_2>() {
    override fun P3(): e2_2<*, *>.() -> Unit {
        return {
            this.a {
                this.R {
                    this.C0(this@AspectRatioImage.e2().width)
                    this.w1(this@AspectRatioImage.e2().height)
                    // pageSrc takes priority over commonSrc, and urlSrc is used only when both are
                    // empty, even if urlSrc is empty as well.
                    if (this@AspectRatioImage.e2().pageSrc.isNotEmpty()) {
                        this.loadPageImage(this@AspectRatioImage.e2().pageSrc)
                    } else if (this@AspectRatioImage.e2().commonSrc.isNotEmpty()) {
                        this.loadCommonImage(this@AspectRatioImage.e2().commonSrc)
                    } else {
                        this.loadRemoteImage(this@AspectRatioImage.e2().urlSrc)
                    }
                    this.i1()
                    // onLoad runs after the size and source are set, so anything it sets comes
                    // after those defaults; when it is null, nothing extra happens.
                    this@AspectRatioImage.e2().onLoad?.invoke(this)
                }
                this.B {
                    this.A2 {
                        KLog.i("loadResolution", it.f().toString())
                        // The ratio is e() divided by f(), and only f() is logged.
                        val ratio: Float = it.e() / it.f()
                        // Example: values 300 and 600 give a ratio of 0.5, so a width of 200 sets
                        // the height to 100; with a width of 0 or below, the height keeps its
                        // current value.
                        if (this@AspectRatioImage.e2().width > 0) {
                            this@AspectRatioImage.e2().height = this@AspectRatioImage.e2().width * ratio
                        }
                    }
                }
            }
        }
    }

    override fun X1(): Attr {
        return Attr()
    }

    override fun Y1(): n0_2 {
        return n0_2()
    }

    class Attr : m0_2() {
        var urlSrc: String by observable("")
        var commonSrc: String by observable("")
        var pageSrc: String by observable("")
        var width: Float by observable(0f)
        var height: Float by observable(0f)
        var onLoad: ((d7_2.() -> Unit))? = null;
    }
}
