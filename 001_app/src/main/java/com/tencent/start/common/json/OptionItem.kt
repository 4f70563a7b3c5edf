package com.tencent.start.common.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 任务数据
 *
 */
@Serializable
data class OptionItem(
    @SerialName("stage") var stage: Int = 0,
    @SerialName("user_type") var userType: Int = 0,
    @SerialName("setting_type") var settingType: Int = 0,
    @SerialName("score_type") var scoreType: Int = 0,
    @SerialName("init_list") var initList: String = "",
    @SerialName("score_active_minute") var scoreActiveTime: Int = 10,
    @SerialName("banner_text") var bannerText: String = "",
    @SerialName("dismiss_type") var menuTipDismiss: Int = 0,
    @SerialName("menu_tip_text") var menuTipText: String = "",
    @SerialName("task_type") var taskType: String = "A1",
    @SerialName("finish_text") var finishText: String = ""
)
