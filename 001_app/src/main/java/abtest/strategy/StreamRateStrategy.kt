/*
 * Builds, stores and applies the stream bitrate choices for a type-2 config strategy. getOptions
 * takes bitrate lines from the config text or from the caller's data, and marks the one matching
 * the value stored under "stream_" plus the key suffix. onSelect writes a choice to that key and,
 * on network type 1, sends it to the bridge. getCurrentValue and getDisplayText read the same key.
 */
package abtest.strategy

import android.content.Context
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.R
import com.tencent.start.base.common.utils.NetworkUtils

class StreamRateStrategy : ConfigHandler() {
    override fun getOptions(context: Context, data: List<String>?): List<Triple<String, Boolean, Boolean>> {
        // Off network type 1, options are offered only while the rate is locked; otherwise the
        // list is empty.
        if (NetworkUtils.getNetworkType(context).let { it != 1 } && !isRateLocked()) {
            return emptyList()
        }
        val options = mutableListOf<Triple<String, Boolean, Boolean>>()
        val config = config()
        // 0 means nothing is stored yet, and then each option keeps its own third flag.
        val lastSelect = storage().getInt("stream_${keySuffix()}", 0)

        // Config lines are used when the config is preferred or in mode 2 and has text; otherwise
        // the caller's data is used, and null data gives an empty list.
        if ((isConfigPreferred() || config.mode() == 2) && config.optionText().isNotEmpty()) {
            val presetBitrate = config.optionText().lines()
            toOptions(presetBitrate).forEach { triple ->
                if (lastSelect == 0) {
                    options.add(triple)
                } else {
                    // With a stored value, the third flag is recomputed: stored 8 and options 4,
                    // 8, 12 mark only 8.
                    options.add(triple.copy(third = (lastSelect == triple.first.toInt())))
                }
            }
        } else {
            data?.let {
                toOptions(it).forEach { triple ->
                    if (lastSelect == 0) {
                        options.add(triple)
                    } else {
                        options.add(triple.copy(third = (lastSelect == triple.first.toInt())))
                    }
                }
            }
        }

        // On first use each default-flagged option is saved, so later calls see a nonzero value;
        // if several are flagged, the last one written stays.
        if (lastSelect == 0) {
            options.forEach {
                if (it.third) storage().putInt("stream_${keySuffix()}", it.first.toInt())
            }
        }
        return options
    }

    override fun getType(): Int {
        return 2
    }

    override fun getDisplayText(context: Context): String {
        val selectRate = getCurrentValue()
        // In recommend mode, the first config line with '*' turned to '-' is compared with the
        // stored value to choose between the two tips.
        if (isRecommendMode()) {
            val preBitrate = config().optionText().lines()
            val bitrateTip =
                preBitrate.first().replace('*', '-')
            val selectedTip = context.getString(R.string.start_stream_rate_auto_rate_tip)
            return if (selectRate == bitrateTip) selectedTip else context.getString(R.string.start_stream_rate_auto_rate_follow_recommend_rate)
        }
        return context.getString(R.string.start_stream_rate_tip_resolution_and_mbps, selectRate)
    }

    override fun getCurrentValue(): String {
        return storage().getInt("stream_${keySuffix()}", 4).toString()
    }

    override fun onSelect(context: Context, targetRate: String, api: ZennoRioBridge) {
        // Enhance sets follow_recommend first, then uses the last option; if getOptions is empty,
        // it returns with nothing stored or applied.
        if (targetRate == "enhance") {
            storage().putBoolean("follow_recommend", true)
            // 增强模式
            val enhanceRate = getOptions(context).lastOrNull()?.first?.toInt() ?: return
            storage().putInt("stream_${keySuffix()}", enhanceRate)
            // Only network type 1 gets the rate applied now; 8 Mbps goes out as 8,000,000 bps.
            if (NetworkUtils.getNetworkType(context) == 1) {
                // 设置码率，mbps转换成bps
                api.applyBandwidthConfig(enhanceRate * 1000000, 0, 0)
            }
        } else {
            storage().putInt("stream_${keySuffix()}", targetRate.toInt())
            if (NetworkUtils.getNetworkType(context) == 1) {
                // 设置码率，mbps转换成bps
                api.applyBandwidthConfig(targetRate.toInt() * 1000000, 0, 0)
            }
        }

    }

    override fun allowsRate(ratio: Float, level: Long): Boolean {
        return super.allowsRate(ratio, level) && ratio > 0.9f
    }

    override fun isRateLocked(): Boolean {
        // Mode 0 never locks; only a preferred config or mode 2 defers to the base check.
        return if (config().mode() == 0) false else if (isConfigPreferred() || config().mode() == 2) {
            super.isRateLocked()
        } else {
            false
        }
    }
}
