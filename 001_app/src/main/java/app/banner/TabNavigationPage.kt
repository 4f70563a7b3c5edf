/*
 * Builds a tab bar from the shared state returned by getTabState: a list with one item per tab, a
 * gradient mask shown once collapseRatio reaches 1f, and a search icon shown after scrolling. A
 * tab with a non-empty subtitle renders as a remote image. Any other tab renders as a selected
 * label with indicator and star images, or as an unselected label with an optional red dot. A tap
 * first calls the handler kept in TabNavigationEvent and then switches the tab state.
 */
package app.banner

import com.tencent.kuikly.core.log.KLog
import app.components.GameBaseComponent
import app.home.getTabState
import app.jalderel.base.loadCommonImage
import app.jalderel.base.loadRemoteImage
import app.report2.SchemeNavigator
import com.tencent.kuikly.core.views.List
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.directives.vforIndex
import com.tencent.kuikly.core.views.TextViewBuilders as hg_2
import com.tencent.kuikly.core.views.DivViewBuilders as j6
import com.tencent.kuikly.core.views.ImageViewBuilders as s7_2
import com.tencent.kuikly.core.views.ListAttr as t8_2
import com.tencent.kuikly.core.base.Direction as a1_2
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.base.ContainerAttr as r0_2
import ui.conditional.addIf
import ui.conditional.addElse
import ui.dsl.addHeading14
import ui.dsl.addHeading16
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ColorStop

/**
 * Uses a plain ComposeAttr with no extra attributes, and a TabNavigationEvent that carries the tap
 * callback.
 */
class TabNavigationPage: GameBaseComponent<m0_2, TabNavigationEvent>() {

    override fun X1(): m0_2 {
        return m0_2()
    }

    override fun Y1(): TabNavigationEvent {
        return TabNavigationEvent()
    }

    override fun P3(): e2_2<*, *>.() -> Unit {
        // Fetched once per builder; the returned lambda and every nested closure read this same
        // object, so its tabList, selectedTabIndex, scrollOffset and collapseRatio decide what is
        // drawn.
        val tabState = getTabState()

        return {
            //外层
            R(Style)

            this.View { val container = this
                container.R { val attr = this
                    attr.g0(1f)
                    attr.w1(30f)
                    attr.r3()
                }

                container.List { val list = this
                    list.R(TabListStyle)

                    // Repeats one item per entry of tabState.tabList, passing each tab with its
                    // index; the third loop parameter is unused.
                    list.vforIndex({ tabState.tabList }) { tab, index, _ -> val loop = this
                        loop.View { val item = this
                            //tab item样式
                            item.R { val attr = this
                                attr.a4()
                                attr.U3()
                                attr.f3(if (index == 0) 0f else 15f)
                                attr.r3()
                            }
                            item.B { val event = this
                                // The external handler runs before switchToTab, so it still sees
                                // the previously selected index in tabState; with no handler
                                // registered, a tap only switches tabs.
                                event.Z1 {
                                    this@TabNavigationPage.f2().tabTapHandler?.invoke(tab, index)
                                    tabState.switchToTab(index, false)
                                }
                            }

                            // A non-empty subtitle turns the tab into an image-only item: no
                            // label, indicator, star or red dot is built, and hasRedDot is left
                            // unchanged.
                            if (tab.subtitle != "") {
                                item.View { val box = this
                                    box.R { val attr = this
                                        attr.C0(100f)
                                    }
                                    box.Image { val image = this
                                        image.R { val attr = this
                                            // Computed inside the attribute block, so it compares
                                            // against selectedTabIndex when the block runs;
                                            // selected tabs pass 100f, 22f, -4f and 0f, unselected
                                            // ones 96f, 20f, -2f and 2f.
                                            val selected = index == tabState.selectedTabIndex
                                            // 使用 tab.subtitle 作为图片 URL
                                            attr.loadRemoteImage(tab.subtitle)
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
                                item.addIf({ index == tabState.selectedTabIndex }) { val active = this
                                    // Building the selected branch clears the tab's red-dot flag
                                    // as a side effect, so the dot stays hidden after the tab is
                                    // left unless something sets hasRedDot again.
                                    tab.hasRedDot = false
                                    KLog.i("TabNavigation show", "hasRedDot: $index")

                                    active.Text { val text = this
                                        text.R { val attr = this
                                            // The label text is tab.selectedIcon in both branches,
                                            // passed to addHeading16 here and to addHeading14 when
                                            // unselected.
                                            attr.addHeading16(tab.selectedIcon)

                                            // Scales with label length at 17f per character, so a
                                            // 4-character label gives 68f; the unselected branch
                                            // uses the same formula.
                                            attr.C0(tab.selectedIcon.length * 17f)

                                            attr.x4()

                                            attr.s4(1)
                                        }
                                    }

                                    active.Image { val image = this
                                        image.R { val attr = this
                                            attr.C0(32f)
                                            attr.w1(4f)
                                            attr.G(if (index == tabState.selectedTabIndex) 1f else 0f)

                                            attr.loadCommonImage("tab-active.png")
                                        }
                                    }

                                    active.Image { val image = this
                                        image.R { val attr = this
                                            attr.E3(6f, 6f)
                                            attr.q3()
                                            attr.X0(0f)
                                            attr.t(-6f)

                                            attr.loadCommonImage("star.png")
                                        }
                                    }
                                }
                                item.addElse { val inactive = this
                                    inactive.Text { val text = this
                                        text.R { val attr = this
                                            attr.addHeading14(tab.selectedIcon)
                                            attr.U3(Color(0xFFDFDFE0L))

                                            attr.C0(tab.selectedIcon.length * 17f)

                                            attr.x4()

                                            attr.s4(1)
                                        }
                                    }

                                    // 红点
                                    inactive.addIf({ tab.hasRedDot }) { val redDot = this
                                        redDot.View { val dot = this
                                            dot.R { val attr = this
                                                attr.E3(6f, 6f)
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

                // The gradient mask is built only once collapseRatio is 1f or more; below that,
                // nothing is added.
                container.addIf({ tabState.collapseRatio >= 1f }) { val condition = this
                    // 渐变遮罩
                    condition.View { val mask = this
                        mask.R { val attr = this
                            attr.C0(24f)
                            attr.w1(30f)
                            attr.q3()
                            attr.X0(0f)
                            attr.t(0f)
                            attr.z0(
                                a1_2.TO_RIGHT,
                                ColorStop(Color(0x00101214L), 0f),
                                ColorStop(Color(0xFF101214L), 1f)
                            )
                        }
                    }
                }
            }

            // The search icon is built only while scrollOffset is above 2f: exactly 2f shows
            // nothing, while 2.5f shows it.
            this.addIf({ tabState.scrollOffset > 2f }) { val condition = this
                // 搜索图标，滚动后显示
                condition.Image { val image = this
                    image.R { val attr = this
                        attr.w1(16f)
                        attr.C0(16f)
                        attr.f3(10f)
                        // Takes collapseRatio directly, so this value follows the collapse
                        // progress held in the tab state.
                        attr.G(tabState.collapseRatio)
                        attr.r3()
                        attr.X0(-5f)

                        attr.loadCommonImage("search.png")
                    }
                    image.B { val event = this
                        event.Z1 {
                            // A tap on the icon passes the click event object from B to
                            // SchemeNavigator.search.
                            SchemeNavigator.search(event)
                        }
                    }
                }
            }
        }
    }

    // 外层容器样式
    object Style : (r0_2) -> Unit {
        /**
         * Applied first, through R(Style), on the component root; as a function object, it is
         * passed to R just like an attribute lambda.
         */
        override fun invoke(attr: r0_2) {
            attr.w1(40f)
            attr.C0(attr.V1().l())
            attr.b4()
            attr.U3()
            attr.k4()
            attr.t4(16f)
            attr.u4(16f)
            attr.y2(0x00FFFFFFL)
            attr.r3()
        }
    }

    // Tab 列表样式
    object TabListStyle : (t8_2) -> Unit {
        /**
         * Applied to the tab list through list.R(TabListStyle), and passes 30f to w1 just as the
         * outer container's block does.
         */
        override fun invoke(attr: t8_2) {
            attr.w1(30f)
            attr.b4()
            attr.p3(true)
            attr.g0(1f)
            attr.L4(false)
        }
    }
}
