package app.obnodex.ui

/**
 * 弹窗组件信息。
 *
 * @property id 弹窗组件 id
 * @property index 弹窗组件序号
 * @property title 标题文本
 * @property content 内容文本
 * @property params 弹窗参数
 * @property type 弹窗组件类型
 * @property imgUrl 弹窗组件图片地址 url
 * @property urlType 链接跳转方式
 * @property url 跳转链接
 * @property bgImgUrl 背景图片 url
 * @property hasX 是否包括“X”关闭按钮
 * @property level 弹窗等级
 * @property firstButton 第1个按钮
 * @property secondButton 第2个按钮
 * @property startDialogTicket 弹窗的 ticket
 * @property xTarget 跳转目标参数
 * @property autoCloseTime 弹窗自动关闭时间
 */
data class PopupWindowItem(
    val id: String,
    val index: Int = -1,
    val title: String = "",
    val content: String = "",
    val params: String = "",
    val type: String,
    val imgUrl: String = "",
    val urlType: String = "",
    val url: String = "",
    val bgImgUrl: String = "",
    val hasX: Boolean = false,
    val level: Int = 0,
    val firstButton: PopupWindowButton? = null,
    val secondButton: PopupWindowButton? = null,
    val startDialogTicket: String = "",
    val xTarget: String = "",
    val autoCloseTime: Int = 0,
)
