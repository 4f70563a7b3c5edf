/*
 * Configures GameWaterfallList with list height, margins, title and two injected getters.
 * cardListGetter is lateinit, so reading cards before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package app.components

import app.model.V3ReportModuleInfo
import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.reactive.collection.ObservableList as f_2

/**
 * 游戏瀑布流列表样式类
 *
 * 包含列表容器样式和卡片样式
 */
class GameWaterfallListAttr : m0_2() {

    /** 列表容器高度，默认 16 */
    var itemHeight = 16F
    var marginTop: Float =0F //上边距
    /**
     * Used only on the last card of the list.
     */
    var marginBottom: Float =0F
    /**
     * 获取卡片数据的回调函数，由外部注入
     */
    lateinit var cardListGetter: () -> f_2<GameCardData>
    /**
     * 获取上报卡片数据的回调函数，由外部注入
     */
    var cardDataGetter: () -> V3ReportModuleInfo = { V3ReportModuleInfo() }
    /**
     * 标题文字
     */
    var title: String = ""
}
