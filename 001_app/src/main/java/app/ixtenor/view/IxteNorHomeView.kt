package app.ixtenor.view

import app.jalderel.base.loadRemoteImage
import app.preplay.IxteNorJumpItem
import app.preplay.IxteNorNewsItem
import app.preplay.IxteNorStatisticItem
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivView as i6_2
import app.ui.n8_2
import com.tencent.kuikly.core.views.ListAttr as t8_2
import com.tencent.kuikly.core.views.ListEvent as y8_2
import com.tencent.kuikly.core.base.Border as a0_2
import com.tencent.kuikly.core.base.BorderStyle as c0_2
import com.tencent.kuikly.core.base.Color as j0_2
import ui.conditional.addIf as vif

internal class IxteNorHomeView {

    private var pageData = IxteNorPageData()
    private var viewLayoutWidthValue = 0f
    private var topOffset = 0f
    private var barHeight = 0f
    private val newsList3: MutableList<IxteNorNewsItem> = mutableListOf()

    private fun RenderNewsSection(item: IxteNorNewsItem): i6_2.() -> Unit = {
        attr {
            v4(15f)
        }
        event {
            Z1 {
                openPage(item.urlAlias)
                // Clicks report with isExposure set to false.
                reportModule(false, item)
            }
        }
        View {
            attr {
                b4()
                o4()
            }
            Text {
                attr {
                    g0(1f)
                    w4(item.titleAlias)
                    g3(5f)
                    y4()
                    s4(1)
                    Y3(13f)
                    q4(22f)
                    U3(j0_2.c_3.h())
                }
            }
            Text {
                attr {
                    C0(50f)
                    z4()
                    s4(1)
                    w4(item.timeAlias)
                    Y3(13f)
                    q4(22f)
                    U3(j0_2.c_3.c())
                }
            }
        }
        vif({ item.contentAlias.isNotEmpty() }) {
            Text {
                attr {
                    w4(item.contentAlias)
                    Y3(13f)
                    q4(18f)
                    h3(6f)
                    s4(2)
                    U3(j0_2.c_3.c())
                }
            }
        }
        // The last news item gets no divider below it
        vif({ item.index != newsList3.size - 1 }) {
            View {
                attr {
                    g0(1f)
                    w1(1f)
                    h3(15f)
                    y2(0x1AFFFFFFL)
                }
            }
        }
    }

    private fun listAttr(): t8_2.() -> Unit = {
        g0(1f)
        f3(16f)
        g3(16f)
        v4(pageData.listTopSpacing)
        s4(20f)
        p3(true)
        L4(false)
        a4()
    }

    private fun listScrollEvent(): y8_2.() -> Unit = {
        J2 { scrollParams ->
            val offset = scrollParams.n()
            // Offsets of 30 or more pin the bar value at 1 and offsets of 0 or less at 0. Between
            // them it follows offset / 30, so an offset of 15 gives 0.5.
            if (offset >= 30f) {
                // The real offset is kept even past 30, so a later scroll back below 30 is
                // measured against it.
                topOffset = offset
                updateBarHeight(1f)
            } else if (offset <= 0f) {
                topOffset = 0f
                updateBarHeight(0f)
            } else if (topOffset - offset > 2f || offset - topOffset > 2f) {
                // Only react once the offset moved more than 2 from the last handled value
                updateBarHeight(offset / 30f)
                // Recording the handled offset here makes the 2-unit threshold relative to the
                // last update, not to the previous scroll event.
                topOffset = offset
            }
        }
    }

    private fun RenderStatsSection(item: IxteNorStatisticItem): i6_2.() -> Unit = {
        attr {
            // Three cells share the width left after 28 is taken off, so a width of 388 gives 120
            // each.
            C0((viewLayoutWidthValue - 28f) / 3)
            u4(5f)
            U3()
        }
        IxteNorStatisticValueView {
            attr {
                value(item.valueRef)
                unit(item.typeRef)
            }
        }
        Text {
            attr {
                w4(item.nameRef)
                s4(1)
                h3(3f)
                Y3(12f)
                T3(0x66EAEBEBL)
            }
        }
    }

    private fun jumpListAttr(): t8_2.() -> Unit = {
        h3(16f)
        b4()
        L4(false)
        w1(60f)
        D4(n8_2.SELF_FIRST, n8_2.SELF_FIRST)
    }

    private fun RenderJumpSection(item: IxteNorJumpItem): i6_2.() -> Unit = {
        attr {
            U3()
            f3(5f)
            g3(5f)
            // The width minus 40 is split by 4.5, so a width of 400 gives 80 per item.
            C0((viewLayoutWidthValue - 40f) / 4.5f)
        }
        event {
            Z1 {
                openPage(item.urlAlias)
                // Clicks report with isExposure set to false.
                reportModule(false, item)
            }
        }
        View {
            attr {
                C0(40f)
                w1(40f)
                y2(0x26FFFFFFL)
                E2(20f)
                j(a0_2(0.5f, c0_2.SOLID, j0_2(0x1AFFFFFFL)))
                k4()
                U3()
            }
            Image {
                attr {
                    loadRemoteImage(item.iconAlias)
                    C0(20f)
                    w1(20f)
                    t1()
                    t2()
                }
            }
        }
    }

    private fun updateBarHeight(height: Float) {
        barHeight = height
    }

    private fun openPage(url: String) {
    }

    private fun reportModule(isExposure: Boolean, item: Any) {
    }
}
