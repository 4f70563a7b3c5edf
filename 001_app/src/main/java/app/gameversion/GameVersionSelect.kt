/*
 * Renders a bar with the selected version's name, a white arrow and, at its top-left, a "new"
 * badge, plus a bottom pop listing every version. Its observable attr fields are passed down to
 * the pop as they are. Picking a row in the pop forwards only the row's index to this component's
 * listener, and the pop's callback is forwarded to this component's callback. The pop's ref is
 * stored on build for the bar's click handler.
 */
package app.gameversion

import app.jalderel.base.loadCommonImage
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivAttr as ViewAttr
import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import com.tencent.kuikly.core.base.Border
import com.tencent.kuikly.core.base.BorderStyle
import com.tencent.kuikly.core.base.Color as ColorValue
import com.tencent.kuikly.core.base.ViewRef as ModalRef
import ui.conditional.addIf as vif

class GameVersionSelect : BasePage<GameVersionSelectViewAttr, CallbackHolder>() {

    /**
     * Set by the ref block when the pop is built; since it is lateinit, reading it before body()
     * has run throws.
     */
    lateinit var selectPopModal: ModalRef<GameVersionSelectPop>


    override fun body(): BodyBuilder<*, *>.() -> Unit = {
        attr {
            flexDirectionRow()
        }

        View {
            attr {
                styleAttr()
            }
            event {
                click {
                    // Calls the pop's dismissPop, which calls openModal on its bottom modal; if
                    // get() returns null, the tap does nothing.
                    selectPopModal.get()?.dismissPop()
                }
            }
            // 版本标题
            View {
                attr {
                    styleTitleAttr()
                }
                Text {
                    attr {
                        styleTitleText()
                    }
                }
            }
            Image {
                attr {
                    styleAttr()
                }
            }
            // new标签 - 吸附在左上角
            vif({ hasNewVersion() }) {
                View {
                    attr {
                        styleNewTagAttr()
                    }
                    Image {
                        attr {
                            styleAttr2()
                        }
                    }
                }
            }
        }

        // 版本选择弹窗
        GameVersionSelectPop {
            ref {
                selectPopModal = it
            }
            attr {
                selectIndex = this@GameVersionSelect.attr.selectIndex
                gameVersion = this@GameVersionSelect.attr.gameVersion
                readNewVersionTimestamp = this@GameVersionSelect.attr.readNewVersionTimestamp
            }
            event {
                // The tapped item is ignored; only the index goes on through selectVersion.
                listener = { index: Int, select: GameVersionItem ->
                    selectVersion(index)
                }
                callback = {
                    this@GameVersionSelect.event.callback?.invoke()
                }
            }
        }
    }

    override fun createAttr(): GameVersionSelectViewAttr {
        return GameVersionSelectViewAttr()
    }

    override fun createEvent(): CallbackHolder {
        return CallbackHolder()
    }

    /**
     * 判断是否有新版本
     * newVersionFlag: 1--有新版本
     */
    fun hasNewVersion(): Boolean {
        // 遍历列表，找到有新版本的条目中最大的newVersionTs
        var flag: Boolean = false
        var newVersionTs: Long = 0
        for (i in 0 until attr.gameVersion.size) {
            val item = attr.gameVersion[i]
            // Keeps the largest newVersionTs among items flagged 1, so other items and timestamps
            // at or below zero never count. Example: flagged items at 100 and 200 and an unflagged
            // one at 300 give 200, so the badge shows when readNewVersionTimestamp is 150 but not
            // when it is 250.
            if (item.isNewVersion == 1 && item.newVersionTs > newVersionTs) {
                newVersionTs = item.newVersionTs
            }
        }
        if (newVersionTs > attr.readNewVersionTimestamp) {
            return true
        }
        return flag
    }

    /**获取选中的版本*/
    fun getSelectedVersion(): GameVersionItem? {
        // An index past the end asks the listener for the last index and returns null, so the
        // title stays empty until selectIndex changes. Example: with three items and selectIndex
        // 5, the listener gets 2.
        if (attr.selectIndex >= attr.gameVersion.size) {
            selectVersion(attr.gameVersion.size - 1)
            return null
        }
        // A negative index asks the listener for 0 and also returns null.
        if (attr.selectIndex < 0) {
            selectVersion(0)
            return null
        }
        return attr.gameVersion[attr.selectIndex]
    }

    /**
     * This method does not change attr.selectIndex itself.
     */
    fun selectVersion(index: Int) {
        event.listener?.invoke(index)
    }


    /**
     * Styles the bar's outer view; the ImageAttr overload with the same name styles the arrow.
     */
    private fun ViewAttr.styleAttr() {
        flex(1f)
        padding(4f)
        border(Border(1f, BorderStyle.SOLID, ColorValue(35, 87, 234, 1f)))
        lineHeight(11f)
        height(46f)
        flexDirectionRow()
        alignItemsCenter()
        justifyContentSpaceBetween()
        backgroundColor(ColorValue(16, 18, 20, 1f))
    }

    private fun ViewAttr.styleTitleAttr() {
        flexDirectionRow()
        flex(1f)
        overflowHidden(true)
    }

    private fun TextAttr.styleTitleText() {
        // getSelectedVersion runs while this attr is built, so an out-of-range index notifies the
        // listener during rendering. Names longer than MAX_TITLE_LENGTH are cut and get "...":
        // "Version Alpha" becomes "Versi...".
        var versionText = getSelectedVersion()?.gameName ?: ""
        text(
            if (versionText.length > MAX_TITLE_LENGTH) versionText.take(
                MAX_TITLE_LENGTH
            ) + "..." else versionText
        )
        fontSize(16f)
        lineHeight(24f)
        fontWeightBold()
        color(ColorValue.WHITE)
        textOverflowEllipsis()
        lines(1)
        textAlignLeft()
    }

    private fun ImageAttr.styleAttr() {
        loadCommonImage("arrow/arrow-top-white-icon.png")
        width(15f)
        height(9f)
        marginLeft(2f)
    }

    /**new标签样式-吸附在左上角*/
    private fun ViewAttr.styleNewTagAttr() {
        positionAbsolute()
        left(0f)
        top(0f)
    }

    private fun ImageAttr.styleAttr2() {
        loadCommonImage("game-version/game_version_new_icon_sm.png")
        size(34.5f, 13.5f)
    }

    companion object{
        /**
         * Counts characters, not display width.
         */
        val MAX_TITLE_LENGTH = 5
    }
}
