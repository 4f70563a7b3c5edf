/*
 * Opens in-app routes by building strings under SCHEME_BASE and passing them to the common
 * module's openUrl. Game helpers accept either an id or a full URL. An id goes into a query
 * parameter, while a URL goes through openUrl instead. Other helpers add path and query values as
 * given, without encoding.
 */
package app.report2

import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.base.PagerScope as PageScope

internal object SchemeNavigator {
    private const val SCHEME_BASE = "start://route.example"

    internal fun openVipCenter(pagerScope: PageScope) {
        openScheme(pagerScope, "$SCHEME_BASE/vip_center")
    }

    internal fun openGame(pagerScope: PageScope, gameId: String) {
        if (isSchemeUrl(gameId)) {
            openUrl(pagerScope, gameId)
        } else {
            openScheme(pagerScope, "$SCHEME_BASE/game_detail?gameId=$gameId")
        }
    }

    internal fun openInternalMessage(pagerScope: PageScope) {
        openScheme(pagerScope, "$SCHEME_BASE/internal_message")
    }

    internal fun isSchemeUrl(value: String): Boolean {
        return Regex("^[a-zA-Z][a-zA-Z0-9+\\-.]*://").containsMatchIn(value)
    }

    /**
     * Same dispatch as openGame, differing only in the launch_game route.
     */
    internal fun launchGame(pagerScope: PageScope, gameId: String) {
        if (isSchemeUrl(gameId)) {
            openUrl(pagerScope, gameId)
        } else {
            openScheme(pagerScope, "$SCHEME_BASE/launch_game?gameId=$gameId")
        }
    }

    internal fun openScheme(pagerScope: PageScope, scheme: String) {
        getCommonModule(pagerScope).openUrl(scheme)
    }

    /**
     * An empty URL does nothing. URLs already under SCHEME_BASE open directly, and others go
     * through the in-app browser scheme after CommonUtil.encodeUrl.
     */
    internal fun openUrl(pagerScope: PageScope, url: String) {
        KLog.i("openUrl", "url=$url")
        if (url.isEmpty()) {
            return
        }
        if (url.startsWith(SCHEME_BASE)) {
            openScheme(pagerScope, url)
        } else {
            openScheme(pagerScope, "$SCHEME_BASE/open_in_start_browser?url=${CommonUtil.encodeUrl(pagerScope, url)}")
        }
    }

    internal fun search(pagerScope: PageScope, text: String = "") {
        // For example text "cats" gives SCHEME_BASE/search?query=cats; the default empty text
        // gives an empty query.
        openScheme(pagerScope, "$SCHEME_BASE/search?query=$text")
    }

    /** The search box's own target: the search with an empty query. */
    internal fun openDefault(pagerScope: PageScope) = search(pagerScope)

    internal fun openSvipCenter(pagerScope: PageScope) {
        openScheme(pagerScope, "$SCHEME_BASE/svip_center")
    }

    internal fun openVipBenefitDetail(pagerScope: PageScope, benefitId: String, vipLevel: Int) {
        // For example benefitId "b1" and vipLevel 3 give
        // SCHEME_BASE/vip_benefit_detail?benefitId=b1&vipLevel=3.
        openScheme(pagerScope, "$SCHEME_BASE/vip_benefit_detail?benefitId=$benefitId&vipLevel=$vipLevel")
    }

    internal fun openVipCenterNew(pagerScope: PageScope) {
        openScheme(pagerScope, "$SCHEME_BASE/vip_center_new")
    }
}
