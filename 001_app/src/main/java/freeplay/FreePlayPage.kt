/*
 * Builds the free-play tab page from a shared free-play state. When the page is shown, it loads
 * that state once. The body renders the content only while the tab's lazy-load flag is set. The
 * content binds the state and sends close events to the page's close handler. It wraps jump URLs
 * with StartUrls before opening them, and reloads data on refresh.
 */
package freeplay

import app.components.GameBaseComponent
import app.home.freePlayStateOf
import app.home.getTabState
import app.jalderel.base.getCommonModule
import app.report2.StartUrls
import app.ui.HomeAnimationList
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import ui.conditional.addIf as vif

class FreePlayPage : GameBaseComponent<FreePlayPageAttr, BaseItemActionBinding>() {

    override fun createAttr(): FreePlayPageAttr = FreePlayPageAttr()

    override fun createEvent(): BaseItemActionBinding = BaseItemActionBinding()

    override fun onPageShow() {
        super.onPageShow()
        val freePlayState = freePlayStateOf()
        // The dataLoaded check stops a reload each time the page reappears, while onRefresh below
        // calls initPageData without checking it.
        if (!freePlayState.dataLoaded) {
            freePlayState.initPageData()
        }
    }

    override fun body(): e2_2<*, *>.() -> Unit {
        // Both states are fetched once, when the body is built, and the lambdas below keep those
        // same objects.
        val tabState = getTabState()
        val freePlayState = freePlayStateOf()
        return {
            vif({ tabState.freePlayTabPageLazyLoad }) {
                HomeAnimationList {
                    FreePlayContentInner {
                        val currentState = freePlayState
                        val content = this
                        content.attr {
                            bindContent(currentState)
                        }
                        content.event {
                            // The page's handler is read when the event fires
                            this.onClose { this@FreePlayPage.getViewEvent().closeHandler?.invoke() }
                            this.onJump { jumpUrl ->
                                val url = StartUrls.wrapH5Url(this@FreePlayPage, jumpUrl)
                                this@FreePlayPage.getCommonModule().openUrl(url)
                            }
                            this.onRefresh { currentState.initPageData() }
                        }
                    }
                }
            }
        }
    }
}
