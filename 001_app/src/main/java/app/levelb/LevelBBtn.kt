/*
 * Draws a tappable 336x58 banner image centred in a 58-high row, with a 24x24 close icon pinned to
 * its top-right corner. Tapping the banner calls launchHandler, and tapping the icon calls
 * closeHandler. Both handlers live in LevelBBtnState and are set through onLaunch and onClose. If
 * a handler is unset, its tap does nothing.
 */
package app.levelb

import app.jalderel.base.loadCommonImage
import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.layout.FlexDirection
import com.tencent.kuikly.core.layout.FlexJustifyContent
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.View

class LevelBBtn : ComposeView<LevelBBtnViewAttr, LevelBBtnState>() {

    override fun createAttr(): LevelBBtnViewAttr = LevelBBtnViewAttr()

    override fun createEvent(): LevelBBtnState = LevelBBtnState()

    override fun body(): ViewContainer<*, *>.() -> Unit = {

        View {
            attr {
                height(58f)
                // A row with centre justification centres the inner view horizontally within the
                // row.
                flexDirection(FlexDirection.ROW)
                justifyContent(FlexJustifyContent.CENTER)
            }

            View {
                event {
                    // The click is on the wrapper view, so taps anywhere on the banner image
                    // trigger launch.
                    click { this@LevelBBtn.event.launchHandler?.invoke() }
                }

                Image {
                    attr {
                        width(336f)
                        left(0f)
                        height(58f)
                        cornerRadius(6f)
                        loadCommonImage("launchBtn/level-b-btn.png")
                    }

                }

                View {
                    attr {
                        // Absolute positioning takes the icon out of the flex flow, and offsets of
                        // -12f on a 24f box centre it exactly on the banner's top-right corner.
                        positionAbsolute()
                        top(-12f)
                        right(-12f)
                        width(24f)
                        height(24f)
                    }

                    event {
                        // This click is attached to the icon's own 24x24 box, separate from the
                        // launch click.
                        click { this@LevelBBtn.event.closeHandler?.invoke() }
                    }

                    Image {
                        attr {
                            width(24f)
                            height(24f)

                            loadCommonImage("launchBtn/close-btn.svg")
                        }
                    }
                }


            }
        }
    }
}
