/*
 * Shows ranking content whose top inset is the screen width minus two fixed paddings. When the
 * page is created it records the rank id and sets the lazy-load flag on its tab loader.
 */
package app.gamedetail2

import app.components.BaseJalderelPager
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import app.home.RankingState
import app.home.TabState
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import app.rank.RankContentInner

internal class RankPage : BaseJalderelPager() {
    val rankModel = RankingState(this)
    val pageLoader = TabState(this)
    var rankId: String = ""

    override fun createRootBuilder(): BodyBuilder<*, *>.() -> Unit {
        // Computed once, before the builder lambda runs; for example, a screen 375 wide gives 375
        // - 30 - 32 = 313.
        val topInset = screenSize.width - PADDING_START - PADDING_END
        return {
            RankContentInner {
                attr {
                    this.topInset = topInset
                }
            }
        }
    }

    override fun onPagerCreate(pagerId: String, pageData: JsonObject2) {
        super.onPagerCreate(pagerId, pageData)
        rankId = pageData.optString("rankId", "")
        pageLoader.rankTabPageLazyLoad = true
    }

    companion object {
        const val PADDING_START = 30f
        const val PADDING_END = 32f
    }
}
