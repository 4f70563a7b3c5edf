package app.viewitem

import app.binding.Pair2
import com.qq.e.tg.nativ.NativeUnifiedADData

/**
 * 广点通提示窗口的数据
 */
data class GdtTipsWindowData(val id: String?,
                             val ad: NativeUnifiedADData?,
                             val tipsTextList: List<String>,
                             val tipsItemCommand: Pair2<GdtTipsWindowData, Int>)
