/*
 * Serializable settings: a multi-channel switch plus traffic usage, levels and user limits, all
 * kept as strings. The switch and the two user limits are mutable.
 */
package com.tencent.start.base.data

import kotlinx.serialization.Serializable

@Serializable
data class Settings(
    // 启用多通道
    var enableMultiChannel: Boolean,
    // 月流量使用情况
    val networkOptMonthTimes: String,
    val networkOptMonthTraffic: String,
    // 流量管控
    val trafficDayLevelList: String,
    val trafficMonthLevelList: String,
    // 天/月用户限制流量
    var trafficDayUserLimit: String,
    var trafficMonthUserLimit: String
)
