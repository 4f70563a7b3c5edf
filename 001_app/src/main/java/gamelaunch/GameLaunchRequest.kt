/*
 * Holds everything one game launch needs. Only the activity, game id and launch source are fixed
 * at construction; every other property is a var that can be reassigned after the request is
 * created.
 */
package gamelaunch

import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.vo.BindAccountItem
import com.tencent.start.vo.GameItem

/**
 * Only activity lacks a default, so a request can be built from it alone. Strings default to
 * empty, numbers to zero, flags to false and items to null.
 */
data class GameLaunchRequest(
    val activity: BaseStartActivity,/* //发起启动游戏请求的Activity*/
    val gameId: String = "",/* //游戏gameId*/
    var zoneId: String = "",/* //游戏zoneID*/
    var fromSource: Int = 0,/* //从哪里开始启动游戏*/
    var gameItem: GameItem? = null,/* //当前临时游戏信息*/
    var funcType: Int = 0,/* //打开发起启动游戏请求后想要打开的功能弹窗*/
    var requestCodeLoginDialog: Int = 0,/* //登录Dialog需要RequestCode*/
    var scheduleResult: String = "",/* //排队信息*/
    var gameInstanceId: String = "",
    var blockQueueIfRequestFailed: Boolean = false,/* //是否阻断接下来的流程*/
    var isStopChain: Boolean = false,/* //设置为true来停掉后续Node*/
    var isNeedFinishHostPage: Boolean = false,/* //默认调用后是否关闭host页面*/
    val launchSource: String = "",
    var bindAccountItem: BindAccountItem? = null,
    var isSkipCheckBindAccount: Boolean = false,
    var isSkipCheckGameMaintain: Boolean = false,
    var customLaunchType: Int = 0/* //自定义启动方式*/
)
