/*
 * Mutable VIP state holder; every field defaults to zero and can be reassigned after construction.
 */
package app.event

/**
 * Scenario: VIP 状态
 * Purpose: VIP状态数据实体
 */
data class VipStatus(
    var openTs: Long = 0,
    var closeTs: Long = 0,
    var expireDays: Int = 0,
    var vipFlag: Int = 0
) {
    /**
     * Prints the same fields in the same order as the generated form, but labelled VIP instead of
     * VipStatus.
     */
    override fun toString(): String {
        return "VIP(openTs=${openTs}, closeTs=${closeTs}, expireDays=${expireDays}, vipFlag=${vipFlag})"
    }

}
