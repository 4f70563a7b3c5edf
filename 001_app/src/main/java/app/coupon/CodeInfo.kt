/*
 * Holds one issued coupon code: its id, validity window, issue and use times as Long values, and
 * an Int status.
 */
package app.coupon

data class CodeInfo(
    // coupon_code_id
    var codeId: String = "",

    // 生效日期
    var beginTime: Long = 0,

    // 失效日期
    var endTime: Long = 0,

    // 发放时间
    var presentTime: Long = 0,

    // 消耗日期
    var payTime: Long = 0,

    // 状态
    var status: Int = 0
) {
    /**
     * Labels fields in snake_case, so codeId "A1" prints as code_id=A1.
     */
    override fun toString(): String {
        return "CodeInfo(code_id=$codeId, begin_time=$beginTime" +
                ", end_time=$endTime, present_time=$presentTime, pay_time=$payTime, status=${status.toString()})"
    }
}
