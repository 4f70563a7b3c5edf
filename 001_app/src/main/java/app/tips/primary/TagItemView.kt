/*
 * Renders one tag row as a centred column. The first row holds an icon, a line of text and an
 * optional VIP button. A description line beneath it is also optional. Every value is read from
 * the TagItemAttr fields through ctx, and the button hands off to openVipCenter.
 */
package app.tips.primary

import app.jalderel.base.getCommonModule
import app.jalderel.base.loadRemoteImage
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.ComposeView as p0_2
import com.tencent.kuikly.core.views.compose.Button
import ui.conditional.addIf as vif
import com.tencent.kuikly.core.layout.FlexAlign as b_2
import com.tencent.kuikly.core.layout.FlexDirection as c
import com.tencent.kuikly.core.layout.FlexJustifyContent as d_2

class TagItemView: p0_2<TagItemAttr, TipsCornerMarkPrimary>() {
    override fun P3(): e2_2<*, *>.() -> Unit {
        // nested view scopes have their own attr, so this component's attr is read through ctx
        val ctx = this
        return {
            View {
                attr {
                    H0(c.COLUMN)
                    c1(d_2.CENTER)
                    b1(b_2.CENTER)
                }
                View {
                    attr {
                        H0(c.ROW)
                        c1(d_2.CENTER)
                        b1(b_2.CENTER)
                    }
                    // Icon width and URL come from the attr: iconWidth defaults to 55f and icon to
                    // an empty string until the caller sets them.
                    Image {
                        attr {
                            w1(20f)
                            C0(ctx.e2().iconWidth)
                            g3(6f)
                            loadRemoteImage(ctx.e2().icon)
                        }

                    }
                    Text {
                        attr {
                            Y3(13f)
                            b4()
                            U3(j0_2(223, 223, 224, 1f))
                            w4(ctx.e2().content)
                            x4()
                            g0(1f)
                            E4()
                            s4(1)
                        }
                    }
                    // The button is built only when needVipBtn is true, so rows keep the default
                    // false and show no button unless the caller asks for one.
                    vif({ ctx.e2().needVipBtn }) {
                        Button {
                            attr {
                                titleAttr {
                                    w4("开通")
                                    Y3(13f)
                                    b4()
                                    U3(j0_2(65, 153, 255, 1f))
                                    f3(6f)
                                }
                            }
                            event {
                                // The handler does nothing but call openVipCenter, so no attr
                                // state is read or changed when the button is pressed.
                                Z1 {
                                    ctx.openVipCenter()
                                }
                            }
                        }
                    }
                }
                // The description row exists only for a non-empty desc, so with the default empty
                // string the item shows just the top row.
                vif({ ctx.e2().desc.isNotEmpty() }) {
                    View {
                        attr {
                            H0(c.ROW)
                            b1(b_2.CENTER)
                            c1(d_2.CENTER)
                        }
                        Text {
                            attr {
                                Y3(12f)
                                b4()
                                h3(2f)
                                q4(18f)
                                U3(j0_2(180, 180, 182, 1f))
                                w4(ctx.e2().desc)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads no attr state and always asks the common module to open the same fixed VIP-centre
     * address, whichever tag was pressed.
     */
    fun openVipCenter() {
        getCommonModule().openUrl("app://vip.example/vip_center")
    }

    /**
     * Each call builds a fresh TagItemAttr carrying the defaults declared in that class.
     */
    override fun X1(): TagItemAttr {
        return TagItemAttr()
    }

    /**
     * Returns a new TipsCornerMarkPrimary on each call.
     */
    override fun Y1(): TipsCornerMarkPrimary {
        return TipsCornerMarkPrimary()
    }
}
