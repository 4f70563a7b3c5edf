/*
 * Composes a placeholder of three parts in one container: an image and a text line below a
 * container setup. Logo size, margins, image name and text all come from the SKEmptyViewAttr
 * fields. The view defines no events of its own.
 */
package app.view2

import app.jalderel.base.loadCommonImage
import com.tencent.kuikly.core.views.TextViewBuilders as hg_2
import com.tencent.kuikly.core.views.DivViewBuilders as j6
import com.tencent.kuikly.core.views.ImageViewBuilders as s7_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.ComposeView as p0_2
import com.tencent.kuikly.core.base.ComposeEvent as DownloadManager

class SKEmptyView : p0_2<SKEmptyViewAttr, DownloadManager>() {

    override fun P3(): e2_2<*, *>.() -> Unit = {
        j6.a(this) {
            R {
                m4()
                U3()
                // logoMargin and textMargin both default to 0f, so these calls get zero unless the
                // caller sets them.
                h3(this@SKEmptyView.e2().logoMargin)
                e3(this@SKEmptyView.e2().textMargin)

            }
            s7_2.a(this) {
                R {
                    // logoSize, 96f by default, is passed as both arguments. tips is used as an
                    // image name here, never as text, so a caller wanting a message must set
                    // defaultTips instead.
                    E3(this@SKEmptyView.e2().logoSize, this@SKEmptyView.e2().logoSize)
                    // fall back to the default logo when no image is set
                    loadCommonImage(
                        if (this@SKEmptyView.e2().tips.isEmpty()) "start_logo_game_handle.png" else this@SKEmptyView.e2().tips
                    )
                }

            }
            hg_2.a(this) {
                R {
                    // The shown text comes only from defaultTips, the one observable field of the
                    // attribute. It is empty by default.
                    w4(this@SKEmptyView.e2().defaultTips)
                    Y3(12f)
                    T3(0xFF898A8C)
                    h3(8f)
                    x4()
                }
            }
        }
    }

    /**
     * Each call returns a new SKEmptyViewAttr holding the defaults declared in that class.
     */
    override fun X1(): SKEmptyViewAttr {
        return SKEmptyViewAttr()
    }

    /**
     * DownloadManager is only the local alias for Kuikly's ComposeEvent, so this view adds no
     * handlers.
     */
    override fun Y1(): DownloadManager {
       return DownloadManager()
    }
}
