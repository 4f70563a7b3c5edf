/*
 * Loads search keyword recommendations once, when the object is constructed, and rotates them
 * every 10 seconds. The reply fills recommendations. A non-empty list puts item 0 in showText1 and
 * starts scheduleCycle, which re-arms itself after each tick. Each tick advances activeIndex and
 * writes the next keyword into the text slot that is not currently shown, then toggles isFirst.
 * cancelTimer stops the cycle.
 */
package app.banner

import app.hostapi.ApiUrls
import app.model.SearchRecommend
import app.model.SearchRecommendRsp
import app.report2.StartNetwork
import com.tencent.kuikly.core.base.PagerScope as j1_2
import com.tencent.kuikly.core.base.BaseObject as y_2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject as f_2
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.timer.clearTimeout
import com.tencent.kuikly.core.timer.setTimeout

internal class SearchState(
    val scope: j1_2
) :
    y_2() {
    var activeIndex by observable(0
    )

    var recommendations: List<SearchRecommend> = emptyList();
    private var timerId: String = "";
    /**
     * Set by cancelTimer so that a reply arriving later does not start cycling; scheduleCycle
     * clears it again.
     */
    private var timerCancelled = false

    var showText1 by observable("")
    var showText2 by observable("")

    var isFirst by observable(true)

    init {
        val postJson : f_2 = f_2()
        StartNetwork.postJson(
            scope, ApiUrls.searchRecommendUrl(),
            postJson
        ) { data, success, errorMsg, response ->
            println("SearchRecommendRsp $data");
            val result = SearchRecommendRsp.fromJsonObject(data.n("data") ?: f_2());
            println("SearchRecommendRsp result=$result");
            recommendations = result.list;
            if (recommendations.isNotEmpty()) {
                activeIndex = 0;
                showText1 = recommendations.get(0).keywords_show
                isFirst = true
                if (!timerCancelled) scheduleCycle()
            }
        }
    }

    fun cancelTimer() {
        timerCancelled = true
        if (timerId.length > 0) {
            clearTimeout(timerId);
            timerId = "";
        }
    }

    fun getCurrentRecommendation(): SearchRecommend? {
        return if (recommendations.isNotEmpty()) recommendations.get(activeIndex) else null;
    }

    // 每 10 秒轮换一次推荐文案，在两个文本之间交替
    fun scheduleCycle() {
        // Clearing first keeps at most one pending timeout, even when this is called repeatedly.
        clearTimeout(timerId);
        timerCancelled = false

        if (recommendations.size <= 1) return;
        timerId = setTimeout(10000, {
            activeIndex = (activeIndex + 1) % recommendations.size;
            // isFirst true means showText1 holds the visible keyword, so the new one goes to
            // showText2. For example, item 0 is in showText1, then item 1 goes to showText2, then
            // item 2 goes to showText1.
            if (isFirst) {
                showText2 = recommendations.get(activeIndex).keywords_show
            } else {
                showText1 = recommendations.get(activeIndex).keywords_show
            }

            isFirst = !isFirst
            scheduleCycle();
        });
    }
}
