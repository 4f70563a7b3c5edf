/*
 * Groups seven TagBit values, one per game tag, which GameInfo carries as its tagInfo.
 */
package app.style

data class TagBitData(
    val limitedFree: TagBit,
    val testing: TagBit,
    val hot: TagBit,
    val vipFree: TagBit,
    val spareTimeFree: TagBit,
    val v6SpareTimeFree: TagBit,
    val disableConsumptionFactor: TagBit
) {
    /**
     * Output is labelled SKTagBitData and lists all seven fields in declaration order.
     */
    override fun toString(): String {
        return "SKTagBitData(limitedFree=$limitedFree, testing=$testing, hot=$hot, vipFree=$vipFree, spareTimeFree=$spareTimeFree, v6SpareTimeFree=$v6SpareTimeFree, disableConsumptionFactor=$disableConsumptionFactor)"
    }
}
