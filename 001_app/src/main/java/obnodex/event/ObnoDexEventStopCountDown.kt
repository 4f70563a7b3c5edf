package obnodex.event

/**
 * 什么事件都没有，只是停止倒计时
 */
data class ObnoDexEventStopCountDown(val reserve: String = "")
