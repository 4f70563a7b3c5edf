/*
 * Sends analytics reports from a page to the common module of that page. The report helpers
 * flatten exposure and module data into maps with fixed keys and pass them with a numeric event id
 * to sendEvent, which calls reportWithData on the module resolved from the page scope. The
 * extension variants let a page scope report on itself. getPageRoot and the getPage overloads
 * fetch the event hub held by the pager.
 */
package app.report2

import app.components.BaseJalderelPager
import app.model.PageExposeData
import app.model.ServerEvent
import app.model.V3ReportData
import com.tencent.kuikly.core.pager.Pager as PagerState
import com.tencent.kuikly.core.base.ComposeView as BasePage
import com.tencent.kuikly.core.base.PagerScope as PageScope

fun getPageRoot(page: PagerState): ReportManager {
    // Throws ClassCastException when the pager state is not a BaseJalderelPager.
    return (page as BaseJalderelPager).eventHub
}

/**
 * Both overloads reach the hub through the scope's pager state, so they share getPageRoot's cast.
 */
fun getPage(scope: BasePage<*, *>): ReportManager {
    return getPageRoot(scope.pagerState)
}
fun getPage(scope: PageScope): ReportManager {
    return getPageRoot(scope.pagerState)
}

/**
 * Every helper in this file leaves subId at its default of -1.
 */
fun sendEvent(pagerScope: PageScope, eventId: Int, eventData: Map<String, Any?>, subId: Int = -1) {
    val commonModule = getCommonModule(pagerScope)
    return commonModule.reportWithData(eventId, subId, eventData)
}

// 根据事件类型发送事件
fun reportWithId(pagerScope: PageScope, id: ServerEvent, data: Map<String, Any?>) {
    // The enum's code is used as the event id.
    sendEvent(pagerScope, id.code, data)
}

// 页面或视图上报事件（以自身为 pagerScope）
fun PageScope.reportEvent(id: ServerEvent, data: Map<String, Any?>) = reportWithId(this, id, data)

// 上报广告页面曝光
fun reportAdExposure(pagerScope: PageScope, data: PageExposeData) {
    // Null fields stay in the map as null entries instead of being left out.
    val map = hashMapOf<String, Any?>()
    map["source_ad_tag"] = data.sourceAdTag
    map["ad_tag"] = data.adTag
    map["page_title"] = data.pageTitle
    map["page_url"] = data.pageUrl
    map["tab_id"] = data.tabId
    map["act_id"] = data.actId

    // Exposure data always goes out under this one fixed event id.
    sendEvent(pagerScope, 601000, map )
}

// 页面曝光上报（以自身为 pagerScope）
fun PageScope.reportPageExpose(data: PageExposeData) = reportAdExposure(this, data)

// 上报模块数据
fun reportGameModule(pagerScope: PageScope, data: V3ReportData) {
    // Every field is copied, nulls included, and sent under a fixed event id.
    val map = hashMapOf<String, Any?>()
    map["result"] = data.result
    map["status"] = data.status
    map["tab_id"] = data.tabId
    map["module_group_id"] = data.moduleGroupId
    map["module_group_title"] = data.moduleGroupTitle
    map["module_group_order"] = data.moduleGroupOrder
    map["module_id"] = data.moduleId
    map["module_title"] = data.moduleTitle
    map["module_order"] = data.moduleOrder
    map["module_type"] = data.moduleType
    map["cdn_url"] = data.cdnUrl
    map["game_id"] = data.gameId
    map["title"] = data.title
    map["ele_order"] = data.eleOrder
    map["row_id"] = data.rowId
    map["col_id"] = data.colId
    map["algoid"] = data.algoid
    map["recommend_id"] = data.recommendId

    sendEvent(pagerScope, 610000, map )
}
