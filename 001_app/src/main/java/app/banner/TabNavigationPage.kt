package app.banner

import com.tencent.kuikly.core.log.KLog
import app.components.GameBaseComponent
import app.home.getTabState
import app.jalderel.base.loadCommonImage
import app.jalderel.base.loadRemoteImage
import app.report2.SchemeNavigator
import app.ui.a9_2
import com.tencent.kuikly.core.views.TextViewBuilders as hg_2
import com.tencent.kuikly.core.views.DivViewBuilders as j6
import com.tencent.kuikly.core.views.ImageViewBuilders as s7_2
import com.tencent.kuikly.core.views.ListAttr as t8_2
import com.tencent.kuikly.core.base.Direction as a1_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.base.ContainerAttr as r0_2
import ui.conditional.n_2
import ui.dsl.addHeading14
import ui.dsl.addHeading16
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ColorStop

/**
 * Tab bar component; its tab data, selection and scroll state all come from getTabState(), not
 * from its own attributes.
 */
class TabNavigationPage: GameBaseComponent<m0_2, TabNavigationEvent>() {

    override fun X1(): m0_2 {
        return m0_2()
    }

    override fun Y1(): TabNavigationEvent {
        return TabNavigationEvent()
    }

    override fun P3(): e2_2<*, *>.() -> Unit {
        // Fetched once per builder; the lambdas below read tabState when they run, so they see
        // later changes to its fields.
        val tabState = getTabState()

        return {
            //外层
            R(Style)

            j6.a(this) { container ->
                container.R { attr ->
                    attr.g0(1f)
                    attr.w1(30f)
                    attr.r3()
                }

                a9_2.a(container) { list ->
                    list.R(TabListStyle)

                    // One item per entry in tabState.tabList; index drives both the first-item
                    // spacing and the selection checks.
                    n8.l0_2.g(list, { tabState.tabList }) { loop, tab, index, _ ->
                        j6.a(loop) { item ->
                            //tab item样式
                            item.R { attr ->
                                attr.a4()
                                attr.U3()
                                // Only the first tab gets 0 here; every later tab gets 15.
                                attr.f3(if (index == 0) 0f else 15f)
                                attr.r3()
                            }
                            item.B { event ->
                                event.Z1 {
                                    // The caller's handler runs first, while selectedTabIndex
                                    // still holds the previous tab; with no handler set, only the
                                    // switch happens.
                                    this@TabNavigationPage.f2().tabTapHandler?.invoke(tab, index)
                                    tabState.switchToTab(index, false)
                                }
                            }

                            // A non-empty subtitle is used as an image URL and replaces the text
                            // label; an empty one falls back to the text states below.
                            if (tab.subtitle != "") {
                                j6.a(item) { box ->
                                    box.R { attr ->
                                        attr.C0(100f)
                                    }
                                    s7_2.a(box) { image ->
                                        image.R { attr ->
                                            val selected = index == tabState.selectedTabIndex
                                            // 使用 tab.subtitle 作为图片 URL
                                            attr.loadRemoteImage(tab.subtitle)
                                            // Selected tabs use 100/22/-4, unselected ones
                                            // 96/20/-2.
                                            attr.C0(if (selected) 100f else 96f)
                                            attr.w1(if (selected) 22f else 20f)
                                            attr.X0(if (selected) -4f else -2f)
                                            attr.g3(4f)
                                            attr.f3(if (selected) 0f else 2f)
                                        }
                                    }
                                }
                            } else {
                                //激活样式
                                n_2.j(item, { index == tabState.selectedTabIndex }) { active ->
                                    tab.hasRedDot = false
                                    // Entering the active branch has just cleared this tab's red
                                    // dot, so it stays off until something sets hasRedDot again.
                                    KLog.i("TabNavigation show", "hasRedDot: $index")

                                    hg_2.a(active) { text ->
                                        text.R { attr ->
                                            attr.addHeading16(tab.selectedIcon)

                                            // Width is 17 per character of the label, e.g. a
                                            // 4-character label gives 68.
                                            attr.C0(tab.selectedIcon.length * 17f)

                                            attr.x4()

                                            attr.s4(1)
                                        }
                                    }

                                    s7_2.a(active) { image ->
                                        image.R { attr ->
                                            attr.C0(32f)
                                            attr.w1(4f)
                                            // This block only renders when the tab is selected, so
                                            // this always evaluates to 1.
                                            attr.G(if (index == tabState.selectedTabIndex) 1f else 0f)

                                            attr.loadCommonImage("tab-active.png")
                                        }
                                    }

                                    s7_2.a(active) { image ->
                                        image.R { attr ->
                                            attr.E3(6f, 6f)
                                            attr.q3()
                                            attr.X0(0f)
                                            attr.t(-6f)

                                            attr.loadCommonImage("star.png")
                                        }
                                    }
                                }
                                n_2.e(item) { inactive ->
                                    hg_2.a(inactive) { text ->
                                        text.R { attr ->
                                            attr.addHeading14(tab.selectedIcon)
                                            // Inactive labels use the smaller heading and a fixed
                                            // opaque grey.
                                            attr.U3(Color(0xFFDFDFE0L))

                                            // Same width rule as the active label, so switching
                                            // tabs keeps the item width.
                                            attr.C0(tab.selectedIcon.length * 17f)

                                            attr.x4()

                                            attr.s4(1)
                                        }
                                    }

                                    // 红点
                                    n_2.j(inactive, { tab.hasRedDot }) { redDot ->
                                        j6.a(redDot) { dot ->
                                            dot.R { attr ->
                                                attr.E3(6f, 6f)
                                                // Opaque red dot colour.
                                                attr.y2(0xFFFF3B30L)
                                                attr.E2(4f)
                                                attr.q3()
                                                attr.X0(0f)
                                                attr.t(-4f)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The gradient mask appears only once collapseRatio reaches 1.
                n_2.j(container, { tabState.collapseRatio >= 1f }) { condition ->
                    // 渐变遮罩
                    j6.a(condition) { mask ->
                        mask.R { attr ->
                            attr.C0(24f)
                            attr.w1(30f)
                            attr.q3()
                            attr.X0(0f)
                            attr.t(0f)
                            // Alpha runs from 0x00 at 0 to 0xFF at 1 over the same 0x101214
                            // colour, left to right.
                            attr.z0(
                                a1_2.TO_RIGHT,
                                ColorStop(Color(0x00101214L), 0f),
                                ColorStop(Color(0xFF101214L), 1f)
                            )
                        }
                    }
                }
            }

            // The search icon is added only after scrollOffset passes 2.
            n_2.j(this, { tabState.scrollOffset > 2f }) { condition ->
                // 搜索图标，滚动后显示
                s7_2.a(condition) { image ->
                    image.R { attr ->
                        attr.w1(16f)
                        attr.C0(16f)
                        attr.f3(10f)
                        // Unlike the selection image, this follows collapseRatio directly instead
                        // of a fixed 0 or 1.
                        attr.G(tabState.collapseRatio)
                        attr.r3()
                        attr.X0(-5f)

                        attr.loadCommonImage("search.png")
                    }
                    image.B { event ->
                        event.Z1 {
                            // Tapping the icon hands the tap event to SchemeNavigator.search.
                            SchemeNavigator.search(event)
                        }
                    }
                }
            }
        }
    }

    // 外层容器样式
    object Style : (r0_2) -> Unit {
        override fun invoke(attr: r0_2) {
            attr.w1(40f)
            attr.C0(attr.V1().l())
            attr.b4()
            attr.U3()
            attr.k4()
            attr.t4(16f)
            attr.u4(16f)
            // Alpha 0x00, so this colour is fully transparent.
            attr.y2(0x00FFFFFFL)
            attr.r3()
        }
    }

    // Tab 列表样式
    object TabListStyle : (t8_2) -> Unit {
        override fun invoke(attr: t8_2) {
            attr.w1(30f)
            attr.b4()
            attr.p3(true)
            attr.g0(1f)
            attr.L4(false)
        }
    }
}
