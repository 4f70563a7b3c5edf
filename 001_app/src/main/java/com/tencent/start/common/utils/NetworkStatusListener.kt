package com.tencent.start.common.utils

/**
 * Receives network status changes, where formAttach defaults to false when omitted.
 */
interface NetworkStatusListener {

    /**
     *  网络状态变化回调。
     */
    fun onNetworkStatusChanged(status: Int, formAttach: Boolean = false)
}
