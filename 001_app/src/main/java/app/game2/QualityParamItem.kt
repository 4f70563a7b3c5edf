package app.game2

/**
 * 画质的参数
 */
data class QualityParamItem(val height: Int, val streamRate: Int, val fps: Int, val switchToastString: String = "")
