/*
 * Sends share-related messages to android.util.Log under one tag; d, json and t write only while
 * SocialShare.config.debug is true, while e, i and w always log. The json function pretty-prints
 * JSON and sends the result through d, so it uses the same gate and tag.
 */
package com.tencent.start.common.share

import android.util.Log
import app.share.SocialShare
import org.json.JSONArray
import org.json.JSONObject

object SocialLogUtils {
    private const val TAG = "SocialShare"
    /**
     * A null message logs as the text "null" instead of failing.
     */
    private fun getMsg(msg: Any?): String = msg?.toString() ?: "null"
    fun d(msg: Any?) {
        if (SocialShare.config.debug) Log.d("${TAG}|", getMsg(msg))
    }

    fun d(vararg msg: Any?) {
        if (SocialShare.config.debug) {
            val builder = StringBuilder()
            for (s in msg) {
                // Each item gets a space on both sides, so d("a", "b") logs " a  b ".
                builder.append(" ").append(getMsg(s)).append(" ")
            }
            Log.d("${TAG}|", builder.toString())
        }
    }

    fun e(msg: Any?) {
        Log.e("${TAG}|", getMsg(msg))
    }

    fun i(msg: Any?) {
        Log.i("${TAG}|", getMsg(msg))
    }

    /**
     * 格式化输出json字符串
     *
     * @param msg 需要格式化的json串
     */
    fun json(msg: String?) {
        if (SocialShare.config.debug) {
            val info = StringBuilder()
            var message: String? = msg
            // Input that is null or only whitespace (any char <= ' ') goes to the isEmpty branch.
            if (message != null && message.trim { it <= ' ' }.isNotEmpty()) {
                try {
                    if (message.startsWith("{")) {
                        val jsonObject = JSONObject(message)
                        message = jsonObject.toString(2)
                        info.append(message)
                    } else if (message.startsWith("[")) {
                        val jsonArray = JSONArray(message)
                        message = jsonArray.toString(2)
                        info.append(message)
                    } else {
                        info.append("json 格式错误 => ").append(message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    info.append("json formatError => ").append(message)
                }

            } else {
                info.append("json isEmpty => ").append(message)
            }
            d(info.toString())
        }
    }

    /**
     * 无法处理的异常打印
     */
    fun t(error: Throwable?) {
        if (SocialShare.config.debug) {
            // Unlike the other calls, this uses TAG without the "|" suffix.
            Log.wtf(TAG, error?.message, error)
        }
    }

    fun w(msg: Any?) {
        Log.w("${TAG}|", getMsg(msg))
    }
}
