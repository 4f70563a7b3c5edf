package app.config

import com.tencent.start.sdk.StartCGSettings

/**
 * Whether the reward-ad tasks are offered in play and on the queue page: on only when the settings'
 * "ad" section holds reward_ad_on (queue_ad_on) = "1".
 */
object RewardAdConfig {
    fun isRewardAdEnabled(): Boolean = StartCGSettings().getExtra("ad", "reward_ad_on") == "1"

    fun isQueueAdEnabled(): Boolean = StartCGSettings().getExtra("ad", "queue_ad_on") == "1"
}
