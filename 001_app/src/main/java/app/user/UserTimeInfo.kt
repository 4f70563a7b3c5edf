/*
 * Holds a user's VIP and SVIP time windows, expiry days, flags, time balances, points and level
 * data in one mutable record. The nested Builder gathers only the timestamp, expiry and flag
 * fields plus timeMinute and baseServeTs, and build() copies them onto a freshly defaulted
 * instance.
 */
package app.user

import app.model.VipLevel
import kotlinx.serialization.json.JsonElement

/**
 * Every property is a var with a default, so a no-argument instance has zero numbers, an empty
 * vipNo, VipLevel.NO_VIP and a null vipInfoObj.
 */
data class UserTimeInfo(
    var vipOpenTs: Long = 0L,
    var vipCloseTs: Long = 0L,
    var vipExpireDays: Int = 0,
    var vipFlag: Int = 0,
    var vipExperienceOpenTs: Long = 0L,
    var vipExperienceCloseTs: Long = 0L,
    var svipOpenTs: Long = 0L,
    var svipCloseTs: Long = 0L,
    var svipExpireDays: Int = 0,
    var svipFlag: Int = 0,
    var svipExperienceOpenTs: Long = 0L,
    var svipExperienceCloseTs: Long = 0L,
    var baseServeTs: Long = 0L,
    var timeMinute: Long = 0L,
    var generalTimeSeconds: Long = 0L,
    var exclusiveTimeSeconds: Long = 0L,
    var pointsData: Long = 0L,
    var vipNo: String = "",
    var vipLevel: VipLevel = VipLevel.NO_VIP,
    var vipLevelPoints: Long = 0L,
    var vipLevelNextPoints: Long = 0L,
    var vipInfoObj: JsonElement? = null
) {
    /**
     * The Builder keeps its own copies of the values, so build() can be called repeatedly, and
     * each call returns a new object.
     */
    class Builder {
        var vipOpenTs: Long = 0L
        var vipCloseTs: Long = 0L
        var vipExpireDays: Int = 0
        var vipFlag: Int = 0
        var vipExperienceOpenTs: Long = 0L
        var vipExperienceCloseTs: Long = 0L

        var svipOpenTs: Long = 0L
        var svipCloseTs: Long = 0L
        var svipExpireDays: Int = 0
        var svipFlag: Int = 0
        var svipExperienceOpenTs: Long = 0L
        var svipExperienceCloseTs: Long = 0L

        var timeMinute: Long = 0L
        var baseServeTs: Long = 0L

        fun build(): UserTimeInfo {
            // Because build() starts from the no-argument constructor, generalTimeSeconds,
            // exclusiveTimeSeconds, pointsData, vipNo, the level fields and vipInfoObj keep their
            // defaults on the result.
            return UserTimeInfo().apply {
                vipOpenTs = this@Builder.vipOpenTs
                vipCloseTs = this@Builder.vipCloseTs
                vipExpireDays = this@Builder.vipExpireDays
                vipFlag = this@Builder.vipFlag
                vipExperienceOpenTs = this@Builder.vipExperienceOpenTs
                vipExperienceCloseTs = this@Builder.vipExperienceCloseTs
                svipOpenTs = this@Builder.svipOpenTs
                svipCloseTs = this@Builder.svipCloseTs
                svipExpireDays = this@Builder.svipExpireDays
                svipFlag = this@Builder.svipFlag
                svipExperienceOpenTs = this@Builder.svipExperienceOpenTs
                svipExperienceCloseTs = this@Builder.svipExperienceCloseTs
                baseServeTs = this@Builder.baseServeTs
                timeMinute = this@Builder.timeMinute
            }
        }
    }
}
