/*
 * Describes one coupon batch: its id, name, spending threshold, discount amount, type, and the
 * codes issued under it as CodeInfo entries.
 */
package app.coupon

data class CouponData(
    // 卡券ID
    var batchId: String = "",

    // 卡券名称
    var name: String = "",

    // 消费额度门槛
    var leastPrice: Long = 0,

    // 优惠额度
    var amt: Long = 0,

    // codes
    var codeInfos: List<CodeInfo>? = null,

    // 优惠券类型
    var type: Int  = 0,

    ) {
    /**
     * codeInfos prints through each element's CodeInfo.toString inside brackets, or as null when
     * no list is set.
     */
    override fun toString(): String {
        return "CouponData(batch_id=$batchId, name=$name" +
                ", least_price=$leastPrice, amt=$amt, code_infos=$codeInfos, type=$type" +
                ")"
    }
}
