/*
 * Handles the SDK's user-info reply for the game screen. On success it parses the JSON and shows
 * the nickname and the avatar, loaded with Glide. On error it records the codes, shows one toast
 * and then ends the activity with exit code 1. The toast text is chosen in order: a description
 * for the major and minor pair, one for the major alone, a string resource from the error map, and
 * finally a generic message picked by code range.
 */
package com.tencent.start.ui

import android.app.Activity
import android.widget.Toast
import com.bumptech.glide.Glide
import com.tencent.start.sdk.listener.CGStartUserInfoListener
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

private class SDKGameActivityUserInfoListener(private val activity: SDKGameActivity) : CGStartUserInfoListener {
    override fun onSuccess(userInfo: String) {
        AppLog.d("SDKGameActivity fetchUser -> onSuccess -> userInfo = $userInfo")
        activity.withActivity {
            val input = Json.parseToJsonElement(userInfo)

            // Each field read here uses !!, so a reply missing any of these keys throws instead of
            // showing partial data.
            val userStatus = input.jsonObject["user_status"]!!.jsonPrimitive.int

            val nickName = input.jsonObject["nick_name"]!!.jsonPrimitive.content

            val headIcon = input.jsonObject["figure_url"]!!.jsonPrimitive.content

            val lastLoginYearMonth = input.jsonObject["last_login"]!!.jsonPrimitive.content
            val phoneNum = input.jsonObject["phone"]!!.jsonPrimitive.content

            activity._binding.nickNameText.text = nickName
            Glide.with(it)
                .load(headIcon)
                .into(activity._binding.avatarImage)
        }
    }

    override fun onError(type: Int, major: Int, minor: Int) {
        activity.withActivity {
            another(major, minor, type, it)
        }
    }

    private fun another(
        major: Int,
        minor: Int,
        type: Int,
        it: Activity
    ) {
        activity.recordErrorCode(type, major, minor)
        val errorCode = ErrorCodeManager.errorCodeHelper.getErrorCodeDesc(major, minor)
        val genericErrorCode = ErrorCodeManager.errorCodeHelper.getErrorCodeDesc(major)
        val content: String
        val toast: Toast

        // 优先取 上报的错误码
        if (!errorCode.isNullOrEmpty()) {
            Toast.makeText(it, errorCode, Toast.LENGTH_SHORT).show()
        } else if (!genericErrorCode.isNullOrEmpty()) { // 再取兜底码
            Toast.makeText(it, genericErrorCode, Toast.LENGTH_SHORT).show()
        } else {
            // Looks up the exact major and minor pair first, then the major under the default
            // minor.
            val key = ErrorCodeManager.errorStringMap[major to minor]
                ?: ErrorCodeManager.errorStringMap[major to ErrorCodeManager.defaultMinor]

            // 按错误码查找文案
            content = if (key != null) {
                activity.getString(key)
            } else {
                // 未知错误code，根据main code映射
                val id =
                    if (ErrorCodeManager.isSpecialCode(type, major, minor)) {
                        R.string.error_special_code
                    } else if (major < 30000) {
                        R.string.error_low_code
                    } else {
                        R.string.error_high_code
                    }
                activity.getString(id)
            }
            // Only text containing the literal %d-%d-%d is formatted; type 2, major 30001 and
            // minor 7 give 2-30001-7.
            toast = if (content.contains("%d-%d-%d")) {
                Toast.makeText(it, String.format(content, type, major, minor), Toast.LENGTH_SHORT)
            } else {
                Toast.makeText(it, content, Toast.LENGTH_SHORT)
            }
            toast.show()
        }
        // Reached after every branch, so any user-info error closes the activity.
        activity.exitWithCode(1)
    }
}
