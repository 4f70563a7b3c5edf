package com.tencent.start.common.json

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The play-quality A/B test config ("android-phone-game-quality-ab-test"): the user's group and one section a setting. */
@Serializable
data class AbTestConfig(
    val group: String = "",
    val fps: AbTestSection = AbTestSection(),
    @SerialName("stream_rate") val streamRate: AbTestSection = AbTestSection(),
    val resolution: AbTestSection = AbTestSection()
)

/** One setting's section: its mode and its options, one a line. */
@Serializable
class AbTestSection(
    private val mode: Int = 0,
    @SerialName("options") private val optionText: String = ""
) {
    fun mode(): Int = mode

    fun optionText(): String = optionText
}

