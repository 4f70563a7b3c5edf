/*
 * Reward summary holding a title, status code, getNum count and reward items; status is stored as
 * given, with no check at construction.
 */
package app.preplay

data class IxteNorRewardInfo(val title: String, val status: Int, val getNum: Int, val rewardList: List<IxteNorRewardItem>) {
    companion object {
        const val STATUS_1 = 1
        const val STATUS_2 = 2
        const val STATUS_3 = 3

        /**
         * 状态值是否有效（1、2、3 之一）
         * @param status 状态值
         */
        fun isValidStatus(status: Int) = status == STATUS_1 || status == STATUS_2 || status == STATUS_3
    }
}
