/*
 * Contract for a wrapper that builds a video view into a root layout, can be destroyed, and sets a
 * retry state.
 */
package com.tencent.start.common.view.video

import android.view.ViewGroup
import android.widget.ImageView

interface IVideoViewWrapper {

    /**
     * 创建view，并把view加载到root中
     */
    fun createVideoView(root: ViewGroup): ImageView

    /**
     * 销毁wrapper
     */
    fun destroyWrapper()

    /**
     * 回调函数执行之后设置重试状态
     */
    fun setRetryStateAfterCallback(retryState: Boolean)

}
