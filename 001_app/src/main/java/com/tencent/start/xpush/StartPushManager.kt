/*
 * Wraps the Tencent push SDK in one app-wide object. register configures the extra vendor channels
 * and debug mode, then registers the device, and posts a String token on the default EventBus for
 * other code to pick up. The two initPushCustomInfo methods attach user and device accounts or
 * profile attributes to that registration. Every SDK callback here only logs, so failures are not
 * retried or passed back to callers. Each method returns early on a null Context and hands the SDK
 * the application context.
 */
package com.tencent.start.xpush

import android.content.Context
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import event.push.EventPushResult
import app.util2.Logger2
import org.greenrobot.eventbus.EventBus

object StartPushManager {

    /**
     * Guards register so only its first call reaches the SDK and later calls just log and return;
     * nothing in this object resets it, including unRegister.
     */
    private var hasInitPush: Boolean = false

    /**
     * 关闭自动初始化
     */
    fun closeAutoInit() {
        // Turns off the SDK's automatic initialisation setting; registration then goes through
        // register.
        XGPushConfig.setAutoInit(false)
    }

    /**
     * 设置第三方推送信息
     */
    fun initPushCustomInfoWithAccounts(context: Context?, userId: String?, deviceId: String?) {
        Logger2.log("StartPush initPushCustomInfoWithAccounts userId: $userId ,deviceId: $deviceId")
        if (context == null) {
            return
        }
        // Null ids are skipped, but empty strings are still added; for example, userId "u1" with a
        // null deviceId gives one entry, AccountInfo(1, "u1").
        val accountInfoList = mutableListOf<XGPushManager.AccountInfo>()
        // 账号类型: 1 为 userId, 2 为 deviceId
        userId?.let { XGPushManager.AccountInfo(1, it) }?.let { accountInfoList.add(it) }
        deviceId?.let { XGPushManager.AccountInfo(2, it) }?.let { accountInfoList.add(it) }
        // With both ids null there is nothing to upsert, so no SDK call is made.
        if (accountInfoList.isEmpty()) {
            return
        }
        XGPushManager.upsertAccounts(context.applicationContext, accountInfoList, object : XGIOperateCallback {
            override fun onSuccess(token: Any?, flag: Int) {
                Logger2.log("StartPush initPushCustomInfoWithAccounts onSuccess flag: $flag ,token: $token")
            }

            override fun onFail(token: Any?, errCode: Int, msg: String?) {
                Logger2.log("StartPush initPushCustomInfoWithAccounts onFail errCode: $errCode ,msg: $msg")
            }
        })
    }

    /**
     * 设置第三方推送信息
     * @param lastPlayGameName 上一次运行游戏
     */
    fun initPushCustomInfoWithAttr(context: Context?, nickName: String?, lastPlayGameName: String?) {
        Logger2.log("StartPush initPushCustomInfoWithAttr nickName: $nickName ,lastPlayGameName: $lastPlayGameName")
        if (context == null) {
            return
        }
        // Only null values are dropped here; an empty nickName still produces a "nickname" entry.
        val properties = mutableMapOf<String, String>()
        nickName?.let { properties["nickname"] = it }
        lastPlayGameName?.let { properties["lastPlayGameName"] = it }
        if (properties.isEmpty()) {
            return
        }
        val logTime = System.currentTimeMillis()
        // The operation name carries the current time in milliseconds, for example
        // "clearAndAppendAttr: 12345", so it differs between calls made at different times.
        val attrName = "clearAndAppendAttr: $logTime"
        XGPushManager.clearAndAppendAttributes(
            context.applicationContext,
            attrName,
            properties,
            object : XGIOperateCallback {
                override fun onSuccess(token: Any?, flag: Int) {
                    Logger2.log("StartPush initPushCustomInfoWithAttr onSuccess flag: $flag ,token: $token")
                }

                override fun onFail(token: Any?, errCode: Int, msg: String?) {
                    Logger2.log("StartPush initPushCustomInfoWithAttr onFail errCode: $errCode ,msg: $msg")
                }
            }
        )
    }

    fun register(context: Context?, enablePushDebug: Boolean = false) {
        if (hasInitPush) {
            Logger2.log("StartPush register has registered, needn't do again")
            return
        }
        hasInitPush = true
        Logger2.log("StartPush register enablePushDebug: $enablePushDebug")
        if (context == null) {
            return
        }

        // Vendor channel credentials are set before enableOtherPush and registerPush below, so
        // that registration can use those channels.
        XGPushConfig.setMiPushAppId(context.applicationContext, "YOUR_MI_PUSH_APP_ID")
        XGPushConfig.setMiPushAppKey(context.applicationContext, "YOUR_MI_PUSH_APP_KEY")
        XGPushConfig.setMzPushAppId(context.applicationContext, "YOUR_MZ_PUSH_APP_ID")
        XGPushConfig.setMzPushAppKey(context.applicationContext, "YOUR_MZ_PUSH_APP_KEY")
        XGPushConfig.setOppoPushAppId(context.applicationContext, "YOUR_OPPO_PUSH_APP_ID")
        XGPushConfig.setOppoPushAppKey(context.applicationContext, "YOUR_OPPO_PUSH_APP_KEY")

        XGPushConfig.enableDebug(context.applicationContext, enablePushDebug)
        XGPushConfig.enableOtherPush(context.applicationContext, true)
        XGPushManager.registerPush(context.applicationContext, object : XGIOperateCallback {
            override fun onSuccess(token: Any?, flag: Int) {
                Logger2.log("StartPush registerPush onSuccess flag: $flag ,token: $token")
                // Only a String token is forwarded, wrapped as EventPushResult with code 1 and the
                // token as rawParams; other token types are only logged.
                if (token is String) {
                    EventBus.getDefault().post(EventPushResult(1, rawParams = token))
                }
            }

            override fun onFail(token: Any?, errCode: Int, msg: String?) {
                Logger2.log("StartPush registerPush onFail errCode: $errCode, msg: $msg")
            }
        })
    }

    fun unRegister(context: Context?) {
        Logger2.log("StartPush unRegister")
        if (context == null) {
            return
        }
        // Only the SDK registration is undone here; account and attribute data set earlier are not
        // touched by this call.
        XGPushManager.unregisterPush(context.applicationContext)
    }

}
