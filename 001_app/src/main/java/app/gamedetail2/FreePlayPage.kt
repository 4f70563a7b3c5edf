/*
 * Hosts the free-play content list, driven by a FreePlayState that shares a TabState loader with
 * this page. Creating the page loads the first data and marks the free-play tab as lazily loaded.
 * The list's refresh event reloads the data the same way, and a jump event opens the URL after
 * wrapping it as an H5 link.
 */
package app.gamedetail2

import app.report2.StartUrls
import app.components.BaseJalderelPager
import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder
import app.home.FreePlayState
import app.home.TabState
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as JsonObject2
import app.report2.getCommonModule
import com.tencent.kuikly.core.views.List
import freeplay.FreePlayContentInner

internal class FreePlayPage : BaseJalderelPager() {
    val pageLoader = TabState(this)
    /**
     * Built from pageLoader, so this property must stay declared after it; reordering the
     * declarations would pass a value that is not yet initialised.
     */
    val contentView = FreePlayState(this, pageLoader)

    override fun onPagerCreate(pagerId: String, pageData: JsonObject2) {
        super.onPagerCreate(pagerId, pageData)
        contentView.initPageData()
        pageLoader.freePlayTabPageLazyLoad = true
    }

    override fun createRootBuilder(): BodyBuilder<*, *>.() -> Unit = {
        List {
            attr {
                flex(1f)
            }
            FreePlayContentInner {
                attr {
                    bindContent(this@FreePlayPage.contentView)
                }
                event {
                    onEmpty {
                    }
                    onJump {
                        val wrapedUrl: String = StartUrls.wrapH5Url(this@FreePlayPage, it)
                        getCommonModule(this@FreePlayPage).openUrl(wrapedUrl)
                    }
                    onRefresh {
                        this@FreePlayPage.contentView.initPageData()
                    }
                }
            }
        }
    }
}
