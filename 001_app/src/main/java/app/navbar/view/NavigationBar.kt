/*
 * Builds a navigation bar with a dark background, a 54-unit row holding the title text, an
 * optional back icon that closes the current page, and an optional thin divider. Attributes come
 * from NavigationBarAttr, and events use the plain base event type.
 */
package app.navbar.view

import app.jalderel.base.loadCommonImage
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.ComposeEvent as TipsCornerMarkBase
import com.tencent.kuikly.core.module.RouterModule
import ui.conditional.addIf as vif

class NavigationBar : BasePage<NavigationBarAttr, TipsCornerMarkBase>() {
    override fun createAttr(): NavigationBarAttr {
        return NavigationBarAttr();
    }

    override fun createEvent(): TipsCornerMarkBase {
        return TipsCornerMarkBase();
    }

    override fun createBodyBuilder(): BodyBuilder<*, *>.() -> Unit {
        return {
            View {
                attr {
                    backgroundColor(0xFF101214)
                }
                View {
                    attr {
                        height(54f)
                        alignItemsCenter()
                    }
                    Text {
                        attr {
                            // Reads the reactive title, so setting NavigationBarAttr.title updates
                            // this text.
                            text(viewAttr().title)
                            color(ColorValue.Palette.textPrimary())
                            fontSize(16f)
                        }
                    }
                }
                // The back icon is left out when hideBackButton is true.
                vif({ !viewAttr().hideBackButton }) {
                    Image {
                        attr {
                            // top margin leaves room for the status bar
                            margin(getPager().pageData().statusBarHeight() + 15f, 10f, 15f, 10f)
                            size(24f, 24f)
                            loadCommonImage("back_icon.svg")
                        }
                        event {
                            click {
                                // The result is cast to RouterModule, whose closePage leaves the
                                // page this bar sits on.
                                val router = getPager().d("KRRouterModule") as RouterModule
                                router.closePage();
                            }
                        }
                    }

                }

            }
            // This divider sits outside the bar's outer View, so it is added after the bar as a
            // sibling.
            vif({ !viewAttr().hideTitle }) {
                View {
                    attr {
                        // An alpha of 0x1A is 26 of 255, about 10 percent opacity, so the white
                        // divider stays faint.
                        backgroundColor(0x1AFFFFFF.toLong())
                        height(.5f)
                    }
                }
            }

        };
    }

}
