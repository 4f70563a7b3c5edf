/*
 * Turns server JSON about a user's time, VIP memberships and cloud PC resources into model
 * objects. It also turns a count of seconds into sized display text and picks a badge drawable id.
 * Everything lives in one stateless object. parseVipInfoJson parses a string and hands the root to
 * parseUserVipInfo, which calls parseExperienceVipTimes for the "vip" block and again for the
 * "svip" block. parseUserAssetInfo walks a larger payload by itself and reads trial times inline.
 * Missing fields become 0, -1 or empty text, and the flags and expire days these parsers fill are
 * the inputs getVipBadgeRes compares.
 */
package app.user.assets

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import app.obnodex.model.DiskSizeStatus
import app.obnodex.model.DiskStatus
import app.obnodex.model.UserPCAssets as UserPcAssets
import app.user.StartUserInfo
import app.user.UserTimeInfo
import app.model.VipLevel
import com.tencent.start.AppResources
import crash.CrashReporter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import app.util2.Logger2

/**
 * UserAssetsUtils
 * Stateless utility collection for user asset parsing and presentation.
 */
object UserAssetsUtils {
    /**
     * Also serves as minutes per hour in formatHoursMinutes, since both are 60.
     */
    const val SECONDS_PER_MINUTE = 60L
    /**
     * Upper bound for the shown hour count; a clamped value is shown as "9999+".
     */
    const val MAX_DISPLAY_HOURS = 9999L

    /**
     * Splits seconds into whole hours and leftover minutes, then enlarges only the digit runs with
     * dp-sized spans. For example, 3725 s gives 1 h 2 m and "1 H 2 M", with spans over "1" and
     * over "2". A total of 40,000,000 s is 11111 h, which is clamped to "9999+ H". Anything under
     * 60 s, including 0, yields "0 M".
     */
    fun formatHoursMinutes(totalSeconds: Long): SpannableString {
        var hours = totalSeconds / SECONDS_PER_MINUTE / SECONDS_PER_MINUTE
        var minutes = (totalSeconds / SECONDS_PER_MINUTE) % SECONDS_PER_MINUTE
        // The >= test means exactly 9999 hours also counts as clamped and gets the "+" suffix
        // below.
        if (hours >= MAX_DISPLAY_HOURS) hours = MAX_DISPLAY_HOURS
        // From 100 hours on, minutes are dropped so the text stays short, which sends the result
        // into the hours-only branch.
        if (hours >= 100) minutes = 0L

        val hStr = if (hours == MAX_DISPLAY_HOURS) "$hours+" else hours.toString()
        val mStr = minutes.toString()
        val digits = hStr.length
        // The length counts the "+" too. Hours 100 to 999 use 24 dp, while 1000 or more, or
        // "9999+", use 22 dp.
        val textSize = if (digits > 3) 22 else 24

        // Hours are tested first, so 0 h 0 m gives "0 M" rather than "0 H".
        return when {
            hours == 0L -> {
                val info = "$mStr M"
                SpannableString(info).apply {
                    setSpan(AbsoluteSizeSpan(textSize, true), 0, mStr.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
            minutes == 0L -> {
                val info = "$hStr H"
                SpannableString(info).apply {
                    setSpan(AbsoluteSizeSpan(textSize, true), 0, hStr.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
            else -> {
                // The prefix length is the start offset of the minutes span. For "12 H 7 M" the
                // prefix "12 H " is 5 chars, so the span covers 5 to 6.
                val prefix = "$hStr H "
                val info = prefix + mStr + " M"
                SpannableString(info).apply {
                    setSpan(AbsoluteSizeSpan(textSize, true), 0, hStr.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    setSpan(AbsoluteSizeSpan(textSize, true), prefix.length,
                        prefix.length + mStr.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        }
    }

    /**
     * Branch order sets precedence, and within each branch only levels 1 to 6 map to a drawable;
     * any other level, or no matching branch, gives 0. The first branch needs both flag 1 and
     * exactly 0 expire days. So vipFlag 1, vipExpireDays 3, svipFlag 1 and svipExpireDays 0 yields
     * the svip level icon.
     */
    fun getVipBadgeRes(
        vipFlag: Int,
        vipExpireDays: Int,
        svipFlag: Int,
        svipExpireDays: Int,
        vipLevel: VipLevel
    ): Int = when {
        vipFlag == 1 && vipExpireDays == 0 -> when (vipLevel) {
            VipLevel.VIP_LEVEL_6 -> AppResources.DrawableRes.ic_vip_level_6
            VipLevel.VIP_LEVEL_5 -> AppResources.DrawableRes.ic_vip_level_5
            VipLevel.VIP_LEVEL_4 -> AppResources.DrawableRes.ic_vip_level_4
            VipLevel.VIP_LEVEL_3 -> AppResources.DrawableRes.ic_vip_level_3
            VipLevel.VIP_LEVEL_2 -> AppResources.DrawableRes.ic_vip_level_2
            VipLevel.VIP_LEVEL_1 -> AppResources.DrawableRes.ic_vip_level_1
            else -> 0
        }
        svipFlag == 1 && svipExpireDays == 0 -> when (vipLevel) {
            VipLevel.VIP_LEVEL_6 -> AppResources.DrawableRes.ic_svip_level_6
            VipLevel.VIP_LEVEL_5 -> AppResources.DrawableRes.ic_svip_level_5
            VipLevel.VIP_LEVEL_4 -> AppResources.DrawableRes.ic_svip_level_4
            VipLevel.VIP_LEVEL_3 -> AppResources.DrawableRes.ic_svip_level_3
            VipLevel.VIP_LEVEL_2 -> AppResources.DrawableRes.ic_svip_level_2
            VipLevel.VIP_LEVEL_1 -> AppResources.DrawableRes.ic_svip_level_1
            else -> 0
        }
        // Reached only when neither flag branch matched. For example, vipFlag 0 with vipExpireDays
        // 5 gives the VIP expire icon even when svipExpireDays is also positive.
        vipExpireDays > 0 -> when (vipLevel) {
            VipLevel.VIP_LEVEL_6 -> AppResources.DrawableRes.ic_vip_expire_level_6
            VipLevel.VIP_LEVEL_5 -> AppResources.DrawableRes.ic_vip_expire_level_5
            VipLevel.VIP_LEVEL_4 -> AppResources.DrawableRes.ic_vip_expire_level_4
            VipLevel.VIP_LEVEL_3 -> AppResources.DrawableRes.ic_vip_expire_level_3
            VipLevel.VIP_LEVEL_2 -> AppResources.DrawableRes.ic_vip_expire_level_2
            VipLevel.VIP_LEVEL_1 -> AppResources.DrawableRes.ic_vip_expire_level_1
            else -> 0
        }
        svipExpireDays > 0 -> when (vipLevel) {
            VipLevel.VIP_LEVEL_6 -> AppResources.DrawableRes.ic_svip_expire_level_6
            VipLevel.VIP_LEVEL_5 -> AppResources.DrawableRes.ic_svip_expire_level_5
            VipLevel.VIP_LEVEL_4 -> AppResources.DrawableRes.ic_svip_expire_level_4
            VipLevel.VIP_LEVEL_3 -> AppResources.DrawableRes.ic_svip_expire_level_3
            VipLevel.VIP_LEVEL_2 -> AppResources.DrawableRes.ic_svip_expire_level_2
            VipLevel.VIP_LEVEL_1 -> AppResources.DrawableRes.ic_svip_expire_level_1
            else -> 0
        }
        else -> 0
    }

    /**
     * Each value is read as primitive text and then converted, so numbers sent as JSON strings or
     * as JSON numbers both parse. There is no catch here. Non-numeric text throws
     * NumberFormatException, and a section that is not an object throws from jsonObject, to the
     * caller. A null data gives null, because every field falls to its default.
     */
    fun parsePcAssets(data: JsonObject?): UserPcAssets? {
        // coin_info balance
        val coinInfo = data?.get("coin_info")?.jsonObject
        // -1 marks a missing balance. A real balance of -1 cannot be told apart from a missing one
        // and also makes the method return null.
        val coins = coinInfo?.get("balance")
            ?.jsonPrimitive
            ?.content
            ?.toInt() ?: -1

        // time_info
        val timeInfo = data?.get("time_info")?.jsonObject
        // left_minute is not part of the check below, so a missing value passes through to the
        // model as -1.
        val freeMinutes = timeInfo?.get("left_minute")
            ?.jsonPrimitive
            ?.content
            ?.toInt() ?: -1
        val freeTimeExpireTs = timeInfo?.get("expires_ts")
            ?.jsonPrimitive
            ?.content
            ?.toLong() ?: -1L

        // disk_info
        val diskInfo = data?.get("disk_info")?.jsonObject
        // Missing disk sizes become 0f rather than a sentinel, so they never block the result.
        val diskSize = diskInfo?.get("disk_size")
            ?.jsonPrimitive
            ?.content
            ?.toFloat() ?: 0f
        val diskUsed = diskInfo?.get("disk_used")
            ?.jsonPrimitive
            ?.content
            ?.toFloat() ?: 0f
        val diskExpiredTime = diskInfo?.get("expired_time")
            ?.jsonPrimitive
            ?.content
            ?.toLong() ?: -1L
        val diskStatus = diskInfo?.get("status")
            ?.jsonPrimitive
            ?.content
            ?.toInt() ?: 0
        val sizeStatus = diskInfo?.get("size_status")
            ?.jsonPrimitive
            ?.content
            ?.toInt() ?: 0

        // A result is built only when coins, expires_ts and expired_time were all present. For
        // example, a payload with no disk_info returns null even if coins and time are present.
        if (coins != -1 && freeTimeExpireTs != -1L && diskExpiredTime != -1L) {
            // Unknown status codes fall back to NORMAL instead of failing.
            val ds = DiskStatus.values().firstOrNull { it.code == diskStatus } ?: DiskStatus.NORMAL
            val ss = DiskSizeStatus.values().firstOrNull { it.code == sizeStatus } ?: DiskSizeStatus.NORMAL
            Logger2.info("UserAuthManager parseUserPCAssets [$coins][$freeMinutes-$freeTimeExpireTs][$diskSize-$diskUsed-$diskStatus-$diskExpiredTime]")
            return UserPcAssets(coins, freeMinutes, freeTimeExpireTs, diskSize, diskUsed, diskExpiredTime, ds, ss)
        }
        return null
    }

    /**
     * A null or empty input yields a pair of nulls. Otherwise both objects are always returned,
     * even after an exception. Fields read before the failure stay set and later ones keep their
     * defaults.
     */
    fun parseUserAssetInfo(data: String?): Pair<UserTimeInfo?, StartUserInfo?> {
        if (data.isNullOrEmpty()) return Pair(null, null)
        // Both results are created before the try so the catch can still return what was filled so
        // far.
        var timeInfo = UserTimeInfo.Builder().build()
        val userAssets = StartUserInfo()
        try {
            val root = Json.parseToJsonElement(data).jsonObject
            // Missing numbers become 0. A non-numeric value throws from long and abandons the rest
            // of the parse.
            timeInfo.baseServeTs = root["server_time"]
                ?.jsonPrimitive
                ?.long ?: 0

            val payload = root["data"]?.jsonObject
            if (payload != null) {
                // user_asset
                val asset = payload["user_asset"]?.jsonObject
                if (asset != null) {
                    timeInfo.generalTimeSeconds = asset["general_time_seconds"]
                        ?.jsonPrimitive
                        ?.long ?: 0
                    timeInfo.exclusiveTimeSeconds = asset["exclusive_time_seconds"]
                        ?.jsonPrimitive
                        ?.long ?: 0
                    timeInfo.pointsData = asset["points"]
                        ?.jsonPrimitive
                        ?.long ?: 0
                    // Integer division truncates; for example, 3000 + 90 seconds gives 51 minutes.
                    timeInfo.timeMinute = (timeInfo.generalTimeSeconds + timeInfo.exclusiveTimeSeconds) / SECONDS_PER_MINUTE
                }

                // user_info
                val info = payload["user_info"]?.jsonObject
                if (info != null) {
                    userAssets.avatarUrl = info["avatar"]
                        ?.jsonPrimitive
                        ?.content ?: ""
                    userAssets.nickName = info["nick"]
                        ?.jsonPrimitive
                        ?.content ?: ""
                    userAssets.phoneNum = info["phone"]
                        ?.jsonPrimitive
                        ?.content ?: ""
                    userAssets.userId = info["uid"]
                        ?.jsonPrimitive
                        ?.content ?: ""
                    userAssets.openId = info["open_id"]
                        ?.jsonPrimitive
                        ?.content ?: ""
                    // -1 stands for a missing open_type, unlike the empty-text defaults above.
                    userAssets.openType = info["open_type"]
                        ?.jsonPrimitive
                        ?.int ?: -1

                    val vipInfo = info["vip_info"]?.jsonObject
                    if (vipInfo != null) {
                        // The raw vip_info object is kept alongside the fields extracted from it.
                        timeInfo.vipInfoObj = vipInfo
                        timeInfo.vipNo = vipInfo["vip_no"]
                            ?.jsonPrimitive
                            ?.content ?: ""

                        val levelInfo = vipInfo["vip_level_points"]?.jsonObject
                        if (levelInfo != null) {
                            timeInfo.vipLevel = VipLevel.fromLevel(
                                levelInfo["level"]
                                    ?.jsonPrimitive
                                    ?.int ?: 0
                            )
                            timeInfo.vipLevelPoints = levelInfo["points"]
                                ?.jsonPrimitive
                                ?.long ?: 0
                            timeInfo.vipLevelNextPoints = levelInfo["next_level_points"]
                                ?.jsonPrimitive
                                ?.long ?: 0
                        }

                        val vipList = vipInfo["list"]?.jsonArray
                        if (vipList != null) {
                            // Later entries of the same type overwrite earlier ones, and types
                            // other than "vip" and "svip" are ignored.
                            for (el in vipList) {
                                // A list element that is not an object throws here, ending parsing
                                // of the rest of the list and all later fields.
                                val vipObj = el.jsonObject
                                val type = vipObj["type"]
                                    ?.jsonPrimitive
                                    ?.content ?: ""
                                val beginTs = vipObj["begin_ts"]
                                    ?.jsonPrimitive
                                    ?.long ?: 0
                                val endTs = vipObj["end_ts"]
                                    ?.jsonPrimitive
                                    ?.long ?: 0
                                val expireDays = vipObj["expire_days"]
                                    ?.jsonPrimitive
                                    ?.int ?: 0
                                val isValid = vipObj["is_valid"]
                                    ?.jsonPrimitive
                                    ?.boolean ?: false
                                // Converts the boolean to the 1/0 flag that getVipBadgeRes
                                // compares against 1.
                                val validFlag = if (isValid) 1 else 0

                                var openTs = 0L
                                var closeTs = 0L
                                // Keeps a malformed experience_vip from aborting the whole parse.
                                // openTs and closeTs stay 0 and the entry is still applied.
                                runCatching {
                                    val ev = vipObj["experience_vip"]
                                        ?.let {
                                            // A JSON null must be checked first because calling
                                            // jsonObject on JsonNull throws.
                                            if (it is kotlinx.serialization.json.JsonNull) null
                                            else it.jsonObject
                                        }
                                    if (ev != null) {
                                        openTs = ev["open_ts"]
                                            ?.jsonPrimitive
                                            ?.long ?: 0
                                        closeTs = ev["close_ts"]
                                            ?.jsonPrimitive
                                            ?.long ?: 0
                                    }
                                }

                                if (type == "vip") {
                                    timeInfo.vipOpenTs = beginTs
                                    timeInfo.vipCloseTs = endTs
                                    timeInfo.vipExpireDays = expireDays
                                    timeInfo.vipFlag = validFlag
                                    timeInfo.vipExperienceOpenTs = openTs
                                    timeInfo.vipExperienceCloseTs = closeTs
                                } else if (type == "svip") {
                                    timeInfo.svipOpenTs = beginTs
                                    timeInfo.svipCloseTs = endTs
                                    timeInfo.svipExpireDays = expireDays
                                    timeInfo.svipFlag = validFlag
                                    timeInfo.svipExperienceOpenTs = openTs
                                    timeInfo.svipExperienceCloseTs = closeTs
                                }
                            }
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            // The exception is reported and logged, not rethrown, so callers get the partial pair.
            CrashReporter.report(t)
            Logger2.error("UserAuthManager parseUserAssetInfo: $t")
        }
        return Pair(timeInfo, userAssets)
    }

    /**
     * An empty string returns null without parsing. Malformed JSON or a non-object root is
     * reported and also returns null. Errors inside parseUserVipInfo are caught there, so this
     * catch mainly covers the parse step.
     */
    fun parseVipInfoJson(data: String): UserTimeInfo? {
        if (data.isNotEmpty()) {
            try {
                val root = Json.parseToJsonElement(data).jsonObject
                return parseUserVipInfo(root)
            } catch (throwable: Throwable) {
                CrashReporter.report(throwable)
                Logger2.error("UserAuthManager updateUserVipInfo: $throwable")
            }
        }
        return null
    }

    /**
     * Returns null when the input is null, when the key is absent or JSON null, or when anything
     * throws. Missing inner times become 0, so a present but empty object gives (0, 0).
     */
    fun parseExperienceVipTimes(jsonObject: JsonObject?): Pair<Long, Long>? {
        if (jsonObject == null) return null
        return try {
            val evEl = jsonObject["experience_vip"]
            // JsonNull is a JsonPrimitive, so without this check the jsonObject call below would
            // throw.
            if (evEl is kotlinx.serialization.json.JsonNull) return null
            val obj = evEl?.jsonObject ?: return null
            val openTs = obj["open_ts"]
                ?.jsonPrimitive
                ?.long ?: 0
            val closeTs = obj["close_ts"]
                ?.jsonPrimitive
                ?.long ?: 0
            Pair(openTs, closeTs)
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Reads "vip" and "svip" blocks with the same key names; both flags come from a "vip_flag" key
     * as ints, not booleans. Trial times are left untouched when parseExperienceVipTimes returns
     * null. Errors are reported and the partly filled object is still returned.
     */
    fun parseUserVipInfo(jsonObject: JsonObject): UserTimeInfo {
        val builder = UserTimeInfo.Builder().build()
        try {
            val vip = jsonObject["vip"]?.jsonObject
            if (vip != null) {
                builder.vipOpenTs = vip["open_ts"]
                    ?.jsonPrimitive
                    ?.long ?: 0
                builder.vipCloseTs = vip["close_ts"]
                    ?.jsonPrimitive
                    ?.long ?: 0
                builder.vipFlag = vip["vip_flag"]
                    ?.jsonPrimitive
                    ?.int ?: 0
                builder.vipExpireDays = vip["expire_days"]
                    ?.jsonPrimitive
                    ?.int ?: 0
                // The trial-time lookup has its own catch, so a bad experience_vip here cannot
                // abort the svip block.
                val evTimes = parseExperienceVipTimes(vip)
                if (evTimes != null) {
                    builder.vipExperienceOpenTs = evTimes.first
                    builder.vipExperienceCloseTs = evTimes.second
                }
            }

            val svip = jsonObject["svip"]?.jsonObject
            if (svip != null) {
                builder.svipOpenTs = svip["open_ts"]
                    ?.jsonPrimitive
                    ?.long ?: 0
                builder.svipCloseTs = svip["close_ts"]
                    ?.jsonPrimitive
                    ?.long ?: 0
                builder.svipFlag = svip["vip_flag"]
                    ?.jsonPrimitive
                    ?.int ?: 0
                builder.svipExpireDays = svip["expire_days"]
                    ?.jsonPrimitive
                    ?.int ?: 0
                val evTimes = parseExperienceVipTimes(svip)
                if (evTimes != null) {
                    builder.svipExperienceOpenTs = evTimes.first
                    builder.svipExperienceCloseTs = evTimes.second
                }
            }

            // Read last, so a failure in either block leaves baseServeTs unset by this method. The
            // server time key here is "ts", not "server_time" as in parseUserAssetInfo.
            builder.baseServeTs = jsonObject["ts"]
                ?.jsonPrimitive
                ?.long ?: 0
        } catch (throwable: Throwable) {
            CrashReporter.report(throwable)
            Logger2.error("UserAuthManager parseUserVipInfo: $throwable")
        }
        return builder
    }
}
