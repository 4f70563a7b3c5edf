package com.tencent.start.common.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 检查挂起信息
 */
@Serializable
data class CheckHangInfo(
    @SerialName("_trace_id") val traceId: String = "",
    val code: Int = 0,
    val message: String = "",
    @SerialName("game_status")
    val gameStatus: Int = 0,
    @SerialName("game_id")
    val gameId: String = "",
    @SerialName("instance_id") val instanceId: String = "",
    @SerialName("onhook_begin_time") val hangBeginTime: Long = 0, // 挂起开始时间
    @SerialName("onhook_end_time")
    val hangEndTime: Long = 0, // 挂起结束时间
    @SerialName("server_time") val serverTime: Long = 0, // 当前服务器时间
    @SerialName(
        "forecast_end_time"
    ) val forecastEndTime: Long = 0, // 预测游戏结束时间
    @SerialName("quit_onhook_desc") val hangEndDesc: String = "", // 挂起结束描述
    @SerialName("quit_onhook_code") val hangEndCode: Int = 0 // 挂起结束码
)
