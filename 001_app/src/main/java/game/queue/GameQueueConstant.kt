/*
 * Holds queue status codes, animation asset paths and timing values, and classifies state codes
 * and renders the queue label. Codes 0 to 4 are basic statuses and 11 to 13 are the VIP, normal
 * and buy queue kinds; the predicates sort a code into these groups. getQueueText returns an empty
 * string for codes 0 to 4, and for any other code a localized waiting text chosen by queue kind,
 * with the elapsed time appended when a start time is given. Koin supplies AppConfig and
 * ZennoRioBridge on each call that needs them.
 */
package game.queue

import android.content.Context
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.R
import config.AppConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * 排队状态常量定义
 *
 */
object GameQueueConstant : KoinComponent {

    /** 日志 tag */
    const val TAG = "GameQueue"
    const val STATUS_NONE = 0 // 未排队
    const val STATUS_QUEUING = 1 // 排队中
    const val STATUS_WAITING = 2
    const val STATUS_READY = 3 // 排位成功
    const val STATUS_TIMEOUT = 4 // 排位超时
    /**
     * These are queue-kind codes; getQueueText treats any code outside 0 to 4 as a queue kind and
     * shows unknown ones with the normal waiting text.
     */
    const val STATE_VIP_QUEUE = 11
    const val STATE_NORMAL_QUEUE = 12
    const val STATE_BUY_QUEUE = 13

    /** 默认等待时间（2分钟） */
    const val MAX_WAIT_SECONDS = 2 * 60L
    /** How long a queue that came to its turn waits for the user, in seconds. */
    val WAIT_TIMEOUT: Long get() = getWaitTimeout()

    // 默认值 | 2分钟
    const val DEFAULT_WAIT_SECONDS = 2 * 60L

    const val MILLIS_PER_SECOND = 1000L

    const val ANIM_QUEUE_VIP_ING = "anim/anim_queue_ing_vip.json"

    const val ANIM_QUEUE_NORMAL_ING = "anim/anim_queue_ing_normal.json"

    const val ANIM_QUEUE_BUY_ING = "anim/anim_queue_ing_buy.json"

    const val ANIM_QUEUE_VIP_S = "anim/anim_queue_s_vip.json"

    /** 普通排队-s 动画 */
    const val ANIM_QUEUE_NORMAL_S = "anim/anim_queue_s_normal.json"

    /**
     * 是否为 STATUS_NONE / STATUS_QUEUING 以外的状态
     */
    fun isWaitingState(state: Int): Boolean {
        // True for 2, 3 and 4 and for every queue-kind code such as 11 to 13.
        return state != STATUS_NONE && state != STATUS_QUEUING
    }

    /**
     * 是否为 STATUS_WAITING 状态
     */
    fun isSpecialState(state: Int): Boolean = state == STATUS_WAITING

    fun isPaidQueue(state:Int):Boolean{
        // True for 3, 4 and every other code above 2, so all queue-kind codes count as paid; 2 is
        // excluded here but included in isWaitingState.
        return state != STATUS_NONE && state != STATUS_QUEUING && state != STATUS_WAITING
    }

    fun isFreeQueue(state:Int):Boolean{
        return state == STATUS_NONE || state == STATUS_QUEUING
    }


    /**
     * Every read of WAIT_TIMEOUT goes through here and gets MAX_WAIT_SECONDS, which is 120
     * seconds.
     */
    fun getWaitTimeout(): Long{
        val config: AppConfig = get()
        config.getQueueWaitTime()
        return MAX_WAIT_SECONDS
    }

    fun getQueueText(context: Context, state: Int, realStartTime: Long = 0L): String {
        when (state) {
            STATUS_NONE, STATUS_QUEUING, STATUS_READY, STATUS_WAITING, STATUS_TIMEOUT -> {
                return ""
            }
            else -> {
                var leftTime = ""
                val startText = context.getString(
                    when (state) {
                        STATE_VIP_QUEUE -> R.string.queue_vip_waiting
                        STATE_BUY_QUEUE -> R.string.queue_buy_waiting
                        else -> R.string.queue_normal_waiting
                    }
                )
                // realStartTime is in seconds, since it is subtracted from the bridge clock
                // divided by 1000; a value of 0 or less shows only the waiting text.
                if (realStartTime > 0) {
                    //排队耗时: 秒/分钟/小时格式化
                    val bridge: ZennoRioBridge = get()
                    val realLeftTime: Int =
                        (bridge.currentTime() / MILLIS_PER_SECOND - realStartTime).toInt()
                    //排队耗时: 秒
                    leftTime = if (realLeftTime < 60) {
                        context.getString(R.string.queue_elapsed_seconds, realLeftTime)
                    } else {
                        //排队耗时: 秒
                        val second = realLeftTime % 60
                        //排队耗时: 分钟（可能超过60，包含小时级别的分钟数）
                        val totalMinutes = realLeftTime / 60
                        //排队耗时: 小时
                        val hour = totalMinutes / 60
                        //排队耗时: 分钟（不包含小时数）
                        val minute = totalMinutes % 60
                        // For example, 3725 s gives totalMinutes 62, hour 1, minute 2 and second
                        // 5, so hours, minutes and seconds are shown; 3720 s drops the seconds,
                        // and 125 s shows minute 2 and second 5.
                        if (hour == 0) {
                            //排队耗时: 分和秒
                            context.getString(R.string.queue_elapsed_minutes_seconds, minute, second)
                        } else if (second == 0) {
                            //排队耗时: 小时和分
                            context.getString(
                                R.string.queue_elapsed_hours_minutes, hour, minute
                            )
                        } else {
                            //排队耗时: 小时、分和秒
                            context.getString(
                                R.string.queue_elapsed_hours_minutes_seconds, hour, minute, second
                            )
                        }
                    }
                }
                // The elapsed-time text is joined after the waiting text with a comma.
                val queueTxt = if (leftTime.isEmpty()) {
                    startText
                } else {
                    "${startText},${leftTime}"
                }
                return queueTxt
            }
        }
    }

}
