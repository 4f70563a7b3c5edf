/*
 * Draws the free-play member card: a background picked by VIP status, an avatar inside a frame, a
 * name or login label with a VIP tag, a hint line, and an optional right-hand entry. Every size
 * comes from getContentWidth2, which feeds getCardHeight, which feeds getFaceTopOffset to center
 * the 44-point row vertically. All text and branch choices come from e2().userInfo, read through
 * small getters that body calls while building attributes. There are two click paths: the whole
 * card opens the login page when userId is empty, and the right-hand entry opens a wrapped H5 URL
 * taken from the button data.
 */
package freeplay

import app.components.GameBaseComponent
import app.components.VipIcon
import app.components.vipIcon as VipIcon
import app.report2.getCommonModule
import app.report2.getNotifyModule
import app.jalderel.base.loadCommonImage
import app.jalderel.base.loadRemoteImage
import app.model.More
import app.report2.BuildType
import app.report2.StartUrls
import app.report2.getUserModule
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.base.Border
import com.tencent.kuikly.core.base.BorderStyle
import com.tencent.kuikly.core.base.ColorStop
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.Direction as GradientDirection
import com.tencent.kuikly.core.base.ViewBuilder
import ui.dsl.addCaption12
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2

class FreePlayUserInfoCard : GameBaseComponent<FreePlayUserInfoState, FreePlayUserInfoEvent>() {
    companion object {
        /**
         * Height-to-width ratio of the card; with a content width of 400 the card is about 88.63
         * tall.
         */
        const val CARD_WIDTH_RATIO = 0.22157435F
        const val AVATAR_SIZE = 38F
        const val AVATAR_FRAME_SIZE = 44F
        const val LOGIN_BUTTON_WIDTH = 220F
        const val LOGIN_BUTTON_TEXT_SIZE = 12F
        const val FONT_SIZE_SMALL = 11F

        const val ARROW_ICON_PNG = "start_arrow_right.png"
        const val FACE_FRAME_SVG = "pages/free_play/face_kuang.svg"
        const val DEFAULT_FACE_SVG = "default_face.svg"
    }

    /**
     * Card width is the value from T3().l() minus 16 on each side, matching the root view's
     * marginLeft and marginRight; a value of 432 gives 400.
     */
    fun getContentWidth2(): Float {
        return T3().l() - 16F * 2
    }

    fun getCardHeight(): Float {
        return getContentWidth2() * CARD_WIDTH_RATIO
    }

    /**
     * Vertical gap that centers the 44-point avatar row in the card: with height 88.63 it is
     * (88.63 - 44) / 2 ≈ 22.31. It turns negative if the card is shorter than 44.
     */
    fun getFaceTopOffset(): Float {
        return (getCardHeight() - AVATAR_FRAME_SIZE) / 2
    }

    fun getBackgroundImagePath(): String {
        return if (e2().userInfo.vip) {
            "pages/free_play/vip_info_bg.png"
        } else {
            "pages/free_play/non_vip_info_bg.png"
        }
    }

    /**
     * Returns null both for a missing button and for one whose isNull flag is set, so callers need
     * a single null check before reading titleValue or jumpUrlValue.
     */
    fun getValidVipInfo(): More? {
        val vipInfo = e2().userInfo.button
        return if (vipInfo == null || vipInfo.isNull) null else vipInfo
    }

    /**
     * Resolves the entry label: the button's titleValue when non-empty, otherwise a VIP-dependent
     * fallback, and an empty string with no valid button. For example, vip true with an empty
     * titleValue gives the first fallback. getValidVipInfo is called again on each access, so the
     * !! relies on userInfo.button not changing between those calls.
     */
    fun getDisplayTitle(): String {
        if (getValidVipInfo() == null) return ""
        val showPanel = getValidVipInfo()!!.titleValue.isNotEmpty()
        return if (showPanel) getValidVipInfo()!!.titleValue else if (e2().userInfo.vip) "查看权益" else "开通会员"
    }

    /**
     * Picks the hint line in priority order: the login prompt when userId is empty, then
     * userInfo.title when set, then one of two VIP-dependent defaults. A logged-in user with an
     * empty title and vip false gets the last string.
     */
    fun getHintText(): String {
        if (e2().userInfo.userId.isEmpty()) {
            return "登录会员专区内所有游戏不消耗游戏时长"
        }

        return if (e2().userInfo.title.isNotEmpty()) {
            e2().userInfo.title
        } else if (e2().userInfo.vip) {
            "专区内所有游戏不消耗游戏时长"
        } else {
            "开通会员专区内所有游戏不消耗游戏时长"
        }
    }

    /**
     * URL for the right-hand entry, taken from jumpUrlValue; empty when there is no valid button.
     */
    fun getDetailText(): String {
        if (getValidVipInfo() == null) return ""
        return getValidVipInfo()!!.jumpUrlValue
    }

    override fun body(): ViewBuilder {
        // Keeps a reference to the card because inside the nested attr and event lambdas this is
        // rebound to the builder receivers, and those inner receivers are what getUserModule and
        // getNotifyModule are given.
        val ctx = this
        return {
            View {
                // card
                attr {
                    positionRelative()
                    width(getContentWidth2())
                    height(getCardHeight())
                    marginLeft(16F)
                    marginRight(16F)
                }
                event {
                    click {
                        // 未登录监听登录
                        if (ctx.e2().userInfo.userId.isEmpty()) {
                            // The tap does nothing once userId is set; otherwise it opens the
                            // login page, whose callback result is only logged, and the
                            // notification is posted only if BuildType.isLoggedIn() returns true
                            // afterwards.
                            getUserModule(this).openLoginPage {
                                var msg = "[FPUserInfoCard].openLoginPage callback: $it"
                                println(msg)
                                // Posts StartUserDataChange with an empty JSON payload so that
                                // listeners registered under that name are told; nothing is posted
                                // when login did not complete.
                                if (BuildType.isLoggedIn()) getNotifyModule(this).postNotify(
                                    "StartUserDataChange", JsonObject2()
                                )
                            }
                        }
                    }
                }
                // bg
                Image {
                    attr {
                        // Absolute positioning at the card origin keeps the background out of the
                        // flex flow, so the main row lays out as if it were absent.
                        positionAbsolute()
                        left(0F)
                        top(0F)
                        width(getContentWidth2())
                        height(getCardHeight())
                        loadCommonImage(getBackgroundImagePath())
                        resizeCover()
                    }
                }
                // main
                View {
                    // container
                    attr {
                        positionRelative()
                        // Width subtracts the 12 and 11 margins so the row fits inside the card;
                        // space-between then pushes the face/info group to the left edge and the
                        // right-hand entry to the right.
                        width(getContentWidth2() - 12F - 11F)
                        height(AVATAR_FRAME_SIZE)
                        // Offsets the row by getFaceTopOffset so its 44-point height sits centered
                        // in the card.
                        top(ctx.getFaceTopOffset())
                        marginLeft(12F)
                        marginRight(11F)
                        flexDirectionRow()
                        alignItemsCenter()
                        justifyContentSpaceBetween()
                    }
                    // face and info section
                    View {
                        attr {
                            flexDirectionRow()
                            alignItemsCenter()
                        }
                        // face
                        View {
                            attr {
                                width(AVATAR_FRAME_SIZE)
                                height(AVATAR_FRAME_SIZE)
                                positionRelative()
                            }
                            Image {
                                attr {
                                    positionAbsolute()
                                    // Insets of 3 center the 38-point avatar in the 44-point
                                    // frame, since (44 - 38) / 2 = 3, and a radius of 19, half of
                                    // 38, makes it a circle.
                                    left(3F)
                                    top(3F)
                                    width(AVATAR_SIZE)
                                    height(AVATAR_SIZE)
                                    borderRadius(19F)
                                    // userinfo中头像地址有效的情况下，显示用户头像
                                    if (ctx.e2().userInfo.avatar.isNotEmpty()) {
                                        // Uses the remote avatar only when the URL string is
                                        // non-empty; otherwise falls back to the bundled default
                                        // face image.
                                        loadRemoteImage(
                                            ctx.e2().userInfo.avatar
                                        )
                                        resizeCover()
                                    } else {
                                        loadCommonImage(DEFAULT_FACE_SVG)
                                        resizeCover()
                                    }
                                }
                            }
                            Image {
                                attr {
                                    // The frame fills the whole 44-point box at its origin,
                                    // enclosing the 3-point band around the avatar.
                                    positionAbsolute()
                                    left(0F)
                                    top(0F)
                                    width(AVATAR_FRAME_SIZE)
                                    height(AVATAR_FRAME_SIZE)
                                    loadCommonImage(FACE_FRAME_SVG);resizeContain()
                                }
                            }
                        }
                        // info section
                        View {
                            attr {
                                marginLeft(6F)
                                // Fixed width of 220 whatever the card width is; the name text is
                                // capped separately at 110 on one line.
                                width(220F)
                                height(AVATAR_FRAME_SIZE)
                                justifyContentCenter()
                            }
                            // name container
                            View {
                                attr {
                                    flexDirectionRow()
                                    alignItemsCenter()
                                }
                                // 未登录情况, 渲染登录按钮
                                if (ctx.e2().userInfo.userId.isEmpty()) {
                                    // The two userId checks are complementary, so only one is
                                    // built: either the login label or the name-and-tag pair.
                                    Text {
                                        attr {
                                            text("点击登录")
                                            fontSize(14F)
                                            fontWeightBold()
                                            color(0xFFFFFFFF)
                                            maxWidth(110F)
                                            lines(1)
                                            lineHeight(22F)
                                        }
                                    }
                                }
                                // 已登录情况, 渲染用户名和 vip icon 父容器
                                if (ctx.e2().userInfo.userId.isNotEmpty()) {
                                    Text {
                                        attr {
                                            // 有效的名字
                                            text(ctx.e2().userInfo.nickName)
                                            fontSize(14F)
                                            fontWeightMedium()
                                            color(0xFFFFFFFF)
                                            maxWidth(110F)
                                            lines(1)
                                            lineHeight(22F)
                                        }
                                    }
                                    // 会员信息 Tag
                                    VipIcon {
                                        // Copies six userInfo fields into the icon's attributes
                                        // unchanged, with a fixed 70 by 20 bar size.
                                        attr {
                                            showVip = ctx.e2().userInfo.vip
                                            showCrown = ctx.e2().userInfo.vipExpired
                                            vipType = ctx.e2().userInfo.vipLevel
                                            showLoading = ctx.e2().userInfo.sVip
                                            showTag = ctx.e2().userInfo.sVipExpired
                                            displayVipType = ctx.e2().userInfo.sVipLevel
                                            barWidth = 70F
                                            barHeight = 20F
                                        }
                                    }
                                }
                            }
                            // desc section
                            Text {
                                attr {
                                    marginTop(4F)
                                    // 需要的 caption 样式
                                    addCaption12(ctx.getHintText())
                                    lineHeight(18F)
                                    fontSize(12F)
                                    color(0xFFB4B4B6)
                                }
                            }
                        }
                    }
                    // Vip Or Not Tag Vip 开通状态后, 部分背景+文字整体变更
                    if (ctx.getValidVipInfo() != null) {
                        // The right-hand entry exists only when getValidVipInfo returns a button,
                        // so getDisplayTitle and getDetailText inside it never reach their
                        // empty-string branches.
                        View {
                            // rightCard style
                            attr {
                                flexDirectionRow()
                                W3()
                                // Raises the entry by half the face offset; an offset of 22.31
                                // moves it up about 11.16.
                                top(-ctx.getFaceTopOffset() / 2)
                                t(27F)
                            }
                            event {
                                click {
                                    // The tap wraps the button's jumpUrlValue with
                                    // StartUrls.wrapH5Url, passing the card itself, and opens the
                                    // result through the common module.
                                    val copyUrl = StartUrls.wrapH5Url(
                                        ctx,
                                        ctx.getDetailText()
                                    )
                                    getCommonModule(this).openUrl(copyUrl)
                                }
                            }
                            // VIP users get plain gray text with an arrow; everyone else gets a
                            // fixed 62 by 24 bordered badge with a gradient fill.
                            if (ctx.e2().userInfo.vip) {
                                // vip info
                                View {
                                    // rightCard style
                                    attr {
                                        flexDirectionRow()
                                        alignItemsCenter()
                                    }
                                    // 权益或开启会员 文案
                                    Text {
                                        attr {
                                            text(ctx.getDisplayTitle())
                                            fontSize(FONT_SIZE_SMALL)
                                            color(0xFFB4B4B6)
                                        }
                                    }
                                    // 权益箭头
                                    Image {
                                        attr {
                                            marginLeft(2F)
                                            width(12F)
                                            height(12F)
                                            loadCommonImage(ARROW_ICON_PNG);resizeContain()
                                        }
                                    }
                                }
                            } else {
                                // Not Vip
                                View {
                                    attr {
                                        width(62F)
                                        height(24F)
                                        positionRelative()
                                    }
                                    // outside border
                                    View {
                                        attr {
                                            // 0L is a fully transparent color, so this layer shows
                                            // only its 1-point border at 40 percent opacity.
                                            backgroundColor(0L)
                                            positionAbsolute()
                                            left(0F)
                                            top(0F)
                                            width(62F)
                                            height(24F)
                                            border(
                                                Border(
                                                    1F,
                                                    BorderStyle.SOLID,
                                                    ColorValue(186, 159, 115, 0.4F)
                                                )
                                            )
                                            borderRadius(4F)
                                        }
                                    }
                                    // 权益
                                    Text {
                                        attr {
                                            // Stacked at the same origin and size as the border
                                            // layer; a lineHeight equal to the 24-point height
                                            // centers the single text line vertically.
                                            positionAbsolute()
                                            left(0F)
                                            top(0F)
                                            width(62F)
                                            height(24F)
                                            text(ctx.getDisplayTitle())
                                            // Badge text is one point smaller than in the arrow
                                            // variant, 10 instead of 11.
                                            fontSize(FONT_SIZE_SMALL - 1F)
                                            fontWeightMedium()
                                            textAlignCenter()
                                            lineHeight(24F)
                                            // The gradient runs toward the left, with color stops
                                            // at 3, 52 and 100 percent.
                                            backgroundLinearGradient(
                                                GradientDirection.TO_LEFT,
                                                ColorStop(ColorValue(255, 231, 192, 1F), 0.03F),
                                                ColorStop(ColorValue(186, 159, 115, 1F), 0.52F),
                                                ColorStop(ColorValue(132, 101, 63, 1F), 1F)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                } // main container end
            }// root end
        }// body end
    }

    override fun createAttr(): FreePlayUserInfoState {
        // Returns a new state whose lateinit userInfo is still unassigned; reading it before it is
        // set throws UninitializedPropertyAccessException.
        return FreePlayUserInfoState().apply {}
    }

    override fun createEvent(): FreePlayUserInfoEvent {
        // Returns a fresh FreePlayUserInfoEvent on each call.
        return FreePlayUserInfoEvent()
    }
}
