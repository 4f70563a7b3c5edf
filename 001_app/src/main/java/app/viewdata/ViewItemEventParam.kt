package app.viewdata

/**
 * 点击模块item的一些埋点参数
 */
data class ViewItemEventParam(
    val title: String?,
    val id: String,
    /**
     * 一级模块名称，即一级导航栏名称
     */
    val section: String,
    /**
     * 一级模块所在位置，即一级导航栏位置
     */
    val sectionIndex: Int,
    /**
     * 二级模块名称，即卡片类型
     */
    val cardType: String,
    /**
     * 卡片类型所在位置，即卡片位于二级模块中的位置
     */
    val typeIndex: Int = 0
)
