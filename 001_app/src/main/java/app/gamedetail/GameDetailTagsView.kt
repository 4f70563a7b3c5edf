/*
 * Renders a game's tags as a wrapping row of tappable chips whose content depends on each tag's
 * style. body() passes the component to buildTags, which creates one container div; renderTags
 * styles it and binds it through wrapVFor to the observable tags list held in attr, so chips
 * follow changes to that list. Each chip picks icon, text and images from tag.getBaseStyle(), and
 * a tap runs onTagTapped and then openTag, which opens the tag's subtitle link when one exists and
 * then fires onTagClick. The helpers sit in the companion object, so each one takes the component
 * or attribute object as an argument.
 */
package app.gamedetail

import app.components.GameBaseComponent
import app.components.TagType
import app.hostapi.ThemeColors
import app.jalderel.base.getCommonModule
import app.jalderel.base.loadCommonImage
import app.jalderel.base.loadPageImage
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.views.DivAttr as ViewAttr
import com.tencent.kuikly.core.views.ImageViewBuilders.a as image
import com.tencent.kuikly.core.views.TextViewBuilders.a as text
import com.tencent.kuikly.core.views.View as withDivView
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.BorderRectRadius as BorderRadius
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.layout.FlexWrap
import com.tencent.kuikly.core.reactive.collection.ObservableList as ObservableList2
import ui.conditional.addIf as wrapIf
import com.tencent.kuikly.core.directives.vforIndex as wrapVFor

class GameDetailTagsView : GameBaseComponent<GameTagListViewAttr, GameTagListViewEvent>() {

    companion object {
        /**
         * Used both as chip height and as every text line height, so a single line of text fills
         * the chip vertically.
         */
        const val TEXT_SIZE_LARGE = 22f
        const val SPACING_SMALL = 9f
        const val SPACING_MEDIUM = 9f
        const val ICON_SIZE = 10f
        const val TEXT_SIZE_SMALL = 11f

        /**
         * The single wrapping div is what receives the row and wrap style, so chips flow onto new
         * lines instead of overflowing.
         */
        private fun buildTags(tagsView: GameDetailTagsView, body: BodyBuilder<*, *>) {
            body.withDivView {
                renderTags(tagsView, this)
            }
        }

        private fun renderTags(tagsView: GameDetailTagsView, view: DivView) {
            view.attr { applyWrapStyle(this) }
            // The list is read inside a lambda rather than passed directly, which lets the
            // directive reread attr.tags when it is rebuilt; index and the third argument are
            // unused.
            view.wrapVFor({ getTagsRef(tagsView) }) { tag, _, _ ->
                this.withDivView {
                    attr {
                        applyTagContainerStyle(this)
                    }
                    event { click { onTagTapped(tagsView, tag) } }
                    // The icon is shown only for a non-empty icon name, and its path is built by
                    // prefixing "tags/", so a name "a.png" loads "tags/a.png".
                    wrapIf({ getIconName(tag).isNotEmpty() }) {
                        image(this) {
                            attr {
                                applyIconStyle(this)
                                loadPageImage("tags/" + getIconName(tag))
                            }
                        }
                    }
                    // The three rank cases differ only in their prefix text; each is followed by
                    // getBaseCount() drawn bold and italic, so a count of 3 shows the prefix and
                    // then "3".
                    when (tag.getBaseStyle()) {
                        TagType.HOT_RANK -> {
                            text(this) {
                                attr {
                                    applyDefaultTextStyle(this, "热游榜第 ")
                                }
                            }
                            text(this) {
                                attr {
                                    applyRankValueStyle(this, tag.getBaseCount().toString())
                                }
                            }
                        }
                        TagType.RESERVE_RANK -> {
                            text(this) {
                                attr {
                                    applyDefaultTextStyle(this, "预约榜第 ")
                                }
                            }
                            text(this) {
                                attr {
                                    applyRankValueStyle(this, tag.getBaseCount().toString())
                                }
                            }
                        }
                        TagType.NEW_RANK -> {
                            text(this) {
                                attr {
                                    applyDefaultTextStyle(this, "新游榜第 ")
                                }
                            }
                            text(this) {
                                attr {
                                    applyRankValueStyle(this, tag.getBaseCount().toString())
                                }
                            }
                        }
                        TagType.RESOLUTION -> {
                            text(this) {
                                attr {
                                    // resolution and frame rate, separated by a space when both are present
                                    val resolution = tag.getBaseLabel()
                                    // Examples: label "1080P" and name "60" give "1080P 60帧"; an
                                    // empty name gives "1080P"; an empty label gives "60帧"; both
                                    // empty give an empty string.
                                    val frameRate = if (tag.getBaseName().isNotEmpty()) tag.getBaseName() + "帧" else ""
                                    text(resolution + (if (resolution.isNotEmpty() && frameRate.isNotEmpty()) " " else "") + frameRate)
                                    lineHeight(TEXT_SIZE_LARGE)
                                    fontSize(12f)
                                    regular()
                                    textColor(ColorValue(4292927455L))
                                }
                            }
                        }
                        // Shows the gift total in bold, then a label, then up to three gift icons
                        // when the gift list is not empty.
                        TagType.GIFT_PACK -> {
                            text(this) {
                                attr {
                                    text(tag.getGiftTotal().toString())
                                    lineHeight(TEXT_SIZE_LARGE)
                                    fontSize(TEXT_SIZE_SMALL)
                                    bold()
                                    textColor(ColorValue(4292927455L))
                                }
                            }
                            text(this) {
                                attr {
                                    applyDefaultTextStyle(this, "个游戏礼包")
                                }
                            }
                            if (tag.getGiftList().isNotEmpty()) {
                                withDivView {
                                    attr {
                                        row()
                                        gap(7f)
                                    }
                                    // take(3) caps the icons at three and simply shows fewer for a
                                    // shorter list; only icons after the first get the extra
                                    // gap(1f).
                                    tag.getGiftList().take(3).forEachIndexed { index, icon ->
                                        image(this) {
                                            attr {
                                                applyGiftIconStyle(this)
                                                if (index > 0) gap(1f)
                                                applyName(icon)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        TagType.NEW -> {
                            image(this) {
                                attr {
                                    applyNewBadgeStyle(this)
                                    loadCommonImage("recommend/new_text.svg")
                                }
                            }
                        }
                        else -> {
                            text(this) {
                                attr {
                                    applyDefaultTextStyle(this, getLabel(tag))
                                }
                            }
                        }
                    }
                }
            }
        }

        private fun applyWrapStyle(attr: ViewAttr) {
            attr.row()
            attr.flexWrap(FlexWrap.WRAP)
        }

        /**
         * Each chip is 22 high with 7 of inner padding and 9 of outer margin on both sides, and
         * its corners are rounded with 2 and 6 as listed in BorderRadius.
         */
        private fun applyTagContainerStyle(attr: ViewAttr) {
            attr.height(TEXT_SIZE_LARGE)
            attr.paddingStart(7f)
            attr.paddingEnd(7f)
            attr.marginStart(SPACING_SMALL)
            attr.marginEnd(SPACING_MEDIUM)
            attr.row()
            attr.alignCenter()
            attr.applyColor(ColorValue(217, 217, 217, 0.12f))
            attr.applyBorderRadius(BorderRadius(2f, 6f, 6f, 2f))
        }

        /**
         * The 5.5 start margin is added on top of the chip's own 7 padding.
         */
        private fun applyIconStyle(attr: com.tencent.kuikly.core.views.ImageAttr) {
            attr.size(ICON_SIZE, ICON_SIZE)
            attr.marginStart(5.5f)
        }

        private fun applyDefaultTextStyle(attr: com.tencent.kuikly.core.views.TextAttr, text: String) {
            attr.text(text)
            attr.lineHeight(TEXT_SIZE_LARGE)
            attr.fontSize(TEXT_SIZE_SMALL)
            attr.regular()
            attr.textColor(ColorValue(4292927455L))
        }

        /**
         * Same size and line height as the default text, but bold and italic so the number stands
         * out from its prefix.
         */
        private fun applyRankValueStyle(attr: com.tencent.kuikly.core.views.TextAttr, text: String) {
            attr.text(text)
            attr.lineHeight(TEXT_SIZE_LARGE)
            attr.fontSize(TEXT_SIZE_SMALL)
            attr.bold()
            attr.italic()
            attr.textColor(ColorValue(4292927455L))
            attr.textColor(ThemeColors.numberLabel)
        }

        private fun applyGiftIconStyle(attr: com.tencent.kuikly.core.views.ImageAttr) {
            // Gift icons are one unit larger than tag icons, 11 by 11.
            attr.size(ICON_SIZE + 1f, ICON_SIZE + 1f)
        }

        private fun applyNewBadgeStyle(attr: com.tencent.kuikly.core.views.ImageAttr) {
            attr.size(36f, 16f)
        }

        /**
         * Forwards to the private openTag; the companion object can call it because it is declared
         * inside the same class.
         */
        private fun onTagTapped(tagsView: GameDetailTagsView, tag: GameDetailTagItem) {
            tagsView.openTag(tag)
        }

        /**
         * Returns the list held by the component's attr itself, which is what wrapVFor observes.
         */
        private fun getTagsRef(view: GameDetailTagsView): ObservableList2<GameDetailTagItem> {
            return view.attr.tags
        }
    }

    /**
     * The component is captured as ctx because inside the returned lambda this refers to the
     * container being built.
     */
    override fun body(): BodyBuilder<*, *>.() -> Unit {
        val ctx = this
        return { buildTags(ctx, this) }
    }

    override fun createAttr(): GameTagListViewAttr  = GameTagListViewAttr()

    override fun createEvent(): GameTagListViewEvent = GameTagListViewEvent()

    /**
     * A null or empty subtitle skips opening a URL, but the click callback still runs; when both
     * happen, the URL is opened first, and with no onTagClick set nothing further happens.
     */
    private fun openTag(tag: GameDetailTagItem) {
        val link = tag.getBaseSubtitle()
        if (!link.isNullOrEmpty()) {
            getCommonModule().openUrl(link)
        }
        event.onTagClick?.invoke(tag)
    }
}
