/*
 * Hosts the game store in a single GameStoreContentInner view. E0 refreshes the GameStoreState and
 * sets the free-play lazy-load flag on the TabState. createRootBuilder computes a content height
 * once and routes the view's height, jump and load events back to the store state or to URL
 * opening.
 */
package app.gamedetail2

import app.components.BaseJalderelPager
import app.gamestore.GameStoreContentInner
import app.home.GameStoreState
import app.home.TabState
import app.jalderel.base.getCommonModule
import app.report2.StartUrls as AppUrls
import com.tencent.kuikly.core.base.ViewContainer as e2_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2

/**
 * 游戏商店页面
 */
class GameStorePage : BaseJalderelPager() {
    companion object {
        const val BANNER_HEIGHT = 102F
        const val TAB_HEIGHT = 67F
        const val NAV_BAR_HEIGHT = 54F
        const val HORIZONTAL_PADDING = 24F
        const val VERTICAL_PADDING = 16F
    }
    val storeContent = GameStoreState(this)
    val storeLoader = TabState(this)
    /**
     * Refresh and the lazy-load flag run after super.E0 has handled the page data.
     */
    override fun E0(pagerId: String, pageData: f_2) {
        super.E0(pagerId, pageData)
        storeContent.refresh()
        storeLoader.freePlayTabPageLazyLoad = true
    }
    override fun createRootBuilder(): e2_2<*, *>.() -> Unit {
        // The subtracted total is 54 + 24 + 16 × 2 = 110, so a k() of 800 gives 690. It is
        // computed when the builder is created, outside the returned lambda.
        val contentHeight = T3().k() - NAV_BAR_HEIGHT - HORIZONTAL_PADDING - (VERTICAL_PADDING * 2);
        return {
            GameStoreContentInner {
                attr {
                    setStore(storeContent)
                    setOffsetYValue(contentHeight)
                    contentOffsetY = storeContent.zeroOffset
                }
                event {
                    // Each reported height is stored back in storeContent as its content offset.
                    onHeightChange { height ->
                        storeContent.setContentOffsetY(height)
                    }
                    // Every jump URL goes through AppUrls.wrapH5Url with this page before the
                    // common module opens it; the second callback value is ignored.
                    onJump { jumpUrl, _ ->
                        val url = AppUrls.wrapH5Url(this@GameStorePage, jumpUrl);
                        this@GameStorePage.getCommonModule().openUrl(url)
                    }
                    // Further loads are handled by storeContent.loadData.
                    onLoad {
                        storeContent.loadData()
                    }
                }
            }
        }
    }

}
