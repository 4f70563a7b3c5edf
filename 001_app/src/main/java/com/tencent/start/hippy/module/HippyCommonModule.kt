/*
 * Exposes native functions to Hippy JavaScript under the module name CommonModule: closing the
 * page, reading the signed-in account, navigating, reporting events, and showing dialogs, loading
 * indicators and toasts. Every method gets the host from the context in the engine's global
 * configs. closePage needs that context to be an Activity, and most other methods forward to it
 * only when it is a HippyHost, doing nothing otherwise. getUserInfo alone answers the caller,
 * through a Promise; the rest return nothing.
 */
package com.tencent.start.hippy.module

import android.app.Activity
import app.client.core.route.Router
import app.client.core.ui.hippy.host.HippyHost
import c.g.a.j_2
import com.tencent.mtt.hippy.HippyEngineContext
import com.tencent.mtt.hippy.annotation.HippyMethod
import com.tencent.mtt.hippy.annotation.HippyNativeModule
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase
import java.util.HashMap

/** 客户端公共模块类 */
@HippyNativeModule(name = HippyCommonModule.CLASSNAME)
class HippyCommonModule(context: HippyEngineContext?) : HippyNativeModuleBase(context) {

    /**
     * 关闭当前页面
     */
    @HippyMethod(name = "closePage")
    fun closePage() {
        j_2.c("CommonModule closePage")
        (mContext.globalConfigs.context as? Activity)?.finish()
    }

    /**
     * 读取用户信息
     */
    @HippyMethod(name = "getUserInfo")
    fun getUserInfo(paramMap: HippyMap, promise : Promise) {
        j_2.c("CommonModule getUserInfo paramMap: $paramMap")
        // The map is always resolved, even when it is empty because the context is not a HippyHost
        // or no account or profile value is loaded; each key appears only if its source value is
        // non-null.
        val userMap = HippyMap()
        (mContext.globalConfigs.context as? HippyHost)?.let {
            it.userRepository.account.value?.let { user ->
                userMap.pushString("id", user.id)
                userMap.pushString("token", user.token)
                userMap.pushInt("type", user.type)
                userMap.pushInt("openType", user.openType)
                // Platform goes out as the enum ordinal, so reordering that enum changes the
                // number JS receives.
                userMap.pushInt("platform", user.platform.ordinal)
            }
            it.userRepository.profile.value?.let { userInfo ->
                userMap.pushString("nickName", userInfo.nickName)
            }
        }
        promise.resolve(userMap)
    }

    /**
     * 日志打印
     */
    @HippyMethod(name = "log")
    fun log(msg: String?) {
        j_2.c("CommonModule log: $msg")
    }

    /**
     * 退出登录
     */
    @HippyMethod(name = "logout")
    fun logout(content : String = "") {
        (mContext.globalConfigs.context as? HippyHost)?.let {
            it.logout(content)
        }
    }

    /**
     * 路由跳转
     */
    @HippyMethod(name = "navigate")
    fun navigate(routeUrl: String?) {
        j_2.c("CommonModule navigate routeUrl: $routeUrl")
        // The context and routeUrl are passed on unchecked, so a null URL reaches the router as
        // is.
        Router.navigate(mContext.globalConfigs.context, routeUrl)
    }

    /**
     * 数据上报
     */
    @HippyMethod(name = "reportWithData")
    fun reportWithData(eventId: Int, eventCode: Int, eventData: HippyMap? = null, result: Int = 1, errorCode: String = "") {
        // Flattens the event data to strings: null values are skipped and all others use toString,
        // so {count: 3, tag: null} becomes {count="3"}.
        val dataMap = HashMap<String, String>()
        eventData?.let {
            for (mutableEntry in it.entrySet()) {
                mutableEntry.value?.let { value ->
                    dataMap.put(mutableEntry.key, value.toString())
                }
            }
        }

        j_2.c("CommonModule navigate reportEvent eventId: $eventId ,eventCode: $eventCode ,eventData: $dataMap ,result: $result ,errorCode: $errorCode")
        (mContext.globalConfigs.context as? HippyHost)?.let {
            it.reportWithData(eventId, eventCode, dataMap, result, errorCode)
        }
    }

    /**
     * 弹框
     */
    @HippyMethod(name = "showDialog")
    fun showDialog(showContent : String = "", btnContent : String = "") {
        (mContext.globalConfigs.context as? HippyHost)?.let {
            it.showDialog(showContent, btnContent)
        }
    }

    /**
     * 加载动画
     */
    @HippyMethod(name = "showLoading")
    fun showLoading(isShow: Boolean, showContent: String = "") {
        (mContext.globalConfigs.context as? HippyHost)?.let {
            it.showLoading(isShow, showContent)
        }
    }

    /**
     * 弹提示
     */
    @HippyMethod(name = "showToast")
    fun showToast(showContent: String = "") {
        // Empty text returns before reaching the host, so no blank toast is requested.
        if (showContent.isEmpty()) {
            return
        }
        (mContext.globalConfigs.context as? HippyHost)?.let {
            it.showToast(showContent)
        }
    }

    companion object {
        /**
         * This is the name the annotation registers the module under, and JS code addresses the
         * module by it.
         */
        const val CLASSNAME = "CommonModule"
    }
}
