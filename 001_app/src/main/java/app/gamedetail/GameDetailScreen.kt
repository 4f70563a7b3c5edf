/*
 * Builds a game detail block. It shows the introduction text, plus a gradient strip and a "展开"
 * (expand) label whose handler opens a bottom pop modal. The modal shows the full introduction and
 * three label and value rows for developer, operator and release date. Every text value is read
 * through e2() from the four GameDetailState2 fields, which createState leaves empty. The modal's
 * ModalRef is stored in bottomPopModal while the tree is built, and the expand handler reads it
 * later, so that handler depends on the capture having run first.
 */
package app.gamedetail

import app.components.GameBaseComponent
import com.tencent.kuikly.core.views.TextViewBuilders as TextDirective
import com.tencent.kuikly.core.views.View as withDivView
import bottompop.BottomPopModalView
import bottompop.bottomPopModal
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.Direction as GradientDirection
import com.tencent.kuikly.core.base.ColorStop as GradientStop
import com.tencent.kuikly.core.base.ViewRef as ModalRef
import com.tencent.kuikly.core.layout.FlexPositionType as PositionType
import com.tencent.kuikly.core.base.ComposeEvent as TagCategory

class GameDetailScreen : GameBaseComponent<GameDetailState2, TagCategory>() {
    /**
     * Declared lateinit with no initializer and assigned only in the q0 callback inside the modal
     * block. Reading it before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var bottomPopModal: ModalRef<BottomPopModalView>

    companion object {
        @JvmField
        val GRAY_TEXT = ColorValue(0xB4, 0xB4, 0xB6, 1.0f)
        @JvmField
        val BLUE_ACCENT = ColorValue(0x32, 0x8B, 0xF1, 1.0f)
        @JvmField
        val LIGHT_GRAY_BG = ColorValue(0xDF, 0xDF, 0xE0, 1.0f)
        @JvmField
        val GRAY_TEXT_ALT = ColorValue(0xB4, 0xB4, 0xB6, 1.0f)
        @JvmField
        val WHITE = ColorValue(0xFF, 0xFF, 0xFF, 1.0f)
        @JvmField
        val DARK_BG = ColorValue(0x1D, 0x1F, 0x24, 1.0f)
        @JvmField
        val DARKER_BG = ColorValue(0x15, 0x17, 0x1C, 1.0f)
        // Same red, green and blue as DARKER_BG (0x15=21, 0x17=23, 0x1C=28) but with alpha 0f. The
        // gradient below therefore goes from fully transparent to opaque in a single colour and
        // fades without a hue shift.
        @JvmField
        val TRANSPARENT_DARK = ColorValue(21, 23, 28, 0.0f)
        const val SPAN_COUNT = 2
    }

    /**
     * Returns a lambda that builds the children in order: the introduction text, a container with
     * the gradient strip and expand label, then the modal. The modal is declared after the label,
     * but its ref is read only inside the label's handler lambda, not while building.
     */
    override fun getContentBuilder(): (BodyBuilder<*, *>.() -> Unit) = {
        withDivView {
            TextDirective.a(this) {
                R {
                    // The qualified this@GameDetailScreen is needed because inside these nested
                    // builder lambdas a plain this is the builder receiver, not the screen.
                    w4(this@GameDetailScreen.e2().introduction)
                    Y3(11f)
                    q4(18f)
                    b4()
                    U3(GRAY_TEXT)
                    s4(2)
                }
            }
            withDivView {
                R {
                    O(PositionType.ABSOLUTE)
                    t(0f)
                    U0(0f)
                    b4()
                    U3()
                }
                withDivView {
                    R {
                        C0(40f)
                        w1(14f)
                        // Runs TO_RIGHT from TRANSPARENT_DARK at stop 0f to DARKER_BG at stop 1f.
                        // The expand label also passes DARKER_BG to V0, so the strip's right end
                        // matches the colour given to the label.
                        z0(
                            GradientDirection.TO_RIGHT,
                            GradientStop(TRANSPARENT_DARK, 0f),
                            GradientStop(DARKER_BG, 1f)
                        )
                    }
                }
                TextDirective.a(this) {
                    R {
                        // This label's handler is the only place in the code that calls openModal.
                        w4("展开")
                        Y3(12f)
                        q4(20f)
                        b4()
                        U3(BLUE_ACCENT)
                        V0(DARKER_BG)
                    }
                    B {
                        Z1 {
                            // With ?., a null result from c() skips openModal, so the handler then
                            // does nothing instead of throwing.
                            bottomPopModal.c()?.openModal()
                        }
                    }
                }
            }
            bottomPopModal {
                // keep a reference so the expand button can open the modal
                q0(this) { bottomPopModal = it }
                R {
                    // All modal content lives in this lambda, and its e2() reads happen when the
                    // lambda runs, so they reflect the state at that moment.
                    setCreator {
                        R { }
                        withDivView {
                            R {
                                s4(16f)
                            }
                            TextDirective.a(this) {
                                R {
                                    // Heading "简介" (introduction), followed by the full
                                    // introduction read again through e2().
                                    w4("简介")
                                    Y3(14f)
                                    q4(22f)
                                    b4()
                                    U3(LIGHT_GRAY_BG)
                                }
                            }
                            TextDirective.a(this) {
                                R {
                                    h3(14f)
                                    w4(this@GameDetailScreen.e2().introduction)
                                    Y3(12f)
                                    q4(22f)
                                    b4()
                                    U3(GRAY_TEXT)
                                }
                            }
                            TextDirective.a(this) {
                                R {
                                    h3(20f)
                                    // Heading "更多信息" (more information) for the three label and
                                    // value rows below.
                                    w4("更多信息")
                                    Y3(14f)
                                    q4(22f)
                                    b4()
                                    U3(LIGHT_GRAY_BG)
                                }
                            }
                            withDivView {
                                R {
                                    h3(14f)
                                }
                                // Each row pairs a label in GRAY_TEXT_ALT with a value in WHITE.
                                // Only this first row omits h3(12f); its container passes h3(14f)
                                // instead.
                                withDivView {
                                    R {
                                        b4()
                                        o4()
                                        w1(18f)
                                    }
                                    TextDirective.a(this) {
                                        R {
                                            w4("开发商")
                                            Y3(12f)
                                            q4(18f)
                                            b4()
                                            U3(GRAY_TEXT_ALT)
                                        }
                                    }
                                    TextDirective.a(this) {
                                        R {
                                            // developer stays "" unless
                                            // GameDetailState2.developer(...) was called, in which
                                            // case an empty value is passed here.
                                            w4(this@GameDetailScreen.e2().developer)
                                            Y3(12f)
                                            q4(18f)
                                            b4()
                                            U3(WHITE)
                                            E4()
                                            s4(1)
                                            g0(1f)
                                            z4()
                                        }
                                    }
                                }
                                withDivView {
                                    R {
                                        b4()
                                        o4()
                                        w1(18f)
                                        h3(12f)
                                    }
                                    TextDirective.a(this) {
                                        R {
                                            w4("运营商")
                                            Y3(12f)
                                            q4(18f)
                                            b4()
                                            U3(GRAY_TEXT_ALT)
                                        }
                                    }
                                    TextDirective.a(this) {
                                        R {
                                            // operator is written by
                                            // GameDetailState2.publisher(...); no method named
                                            // operator exists.
                                            w4(this@GameDetailScreen.e2().operator)
                                            Y3(12f)
                                            q4(18f)
                                            b4()
                                            U3(WHITE)
                                            E4()
                                            s4(1)
                                            g0(1f)
                                            z4()
                                        }
                                    }
                                }
                                withDivView {
                                    R {
                                        b4()
                                        o4()
                                        w1(18f)
                                        h3(12f)
                                    }
                                    TextDirective.a(this) {
                                        R {
                                            w4("发行日期")
                                            Y3(12f)
                                            q4(18f)
                                            b4()
                                            U3(GRAY_TEXT_ALT)
                                        }
                                    }
                                    TextDirective.a(this) {
                                        R {
                                            // releaseDate is written by publishDate(...) and
                                            // passed exactly as stored, with no date formatting.
                                            w4(this@GameDetailScreen.e2().releaseDate)
                                            Y3(12f)
                                            q4(18f)
                                            b4()
                                            U3(WHITE)
                                            E4()
                                            s4(1)
                                            g0(1f)
                                            z4()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a new state whose four strings are all empty until its setters are called.
     */
    override fun createState() = GameDetailState2()

    override fun createEffects() = TagCategory()
}
