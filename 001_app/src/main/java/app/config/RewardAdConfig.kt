package app.config

import com.tencent.start.sdk.StartCGSettings

/**
 * Whether the reward-ad tasks are offered in play: on only when the settings' "ad" section holds
 * reward_ad_on = "1".
 */
object RewardAdConfig {
    fun isRewardAdEnabled(): Boolean = StartCGSettings().getExtra("ad", "reward_ad_on") == "1"
}
