/*
 * Mutable consumption pricing record; each field defaults to zero, false or empty, so callers set
 * only what they need.
 */
package app.event

data class ConsumptionInfo(
    var factor: Float = 0f,
    var originFactor: Float = 0f, // 原价
    var discountFactor: Float = 0f, //折后价
    var discountEndTime: Long = 0L,     // 折扣截止时间戳
    var consumingTime: Int = 0,         // 可用时长
    /** 币种名称 */
    var coinName: String = "",
    var extData: String = "",
    var rateExemption: Boolean = false,
)
