/*
 * Declares a share interface whose default methods forward each callback setter to the
 * implementer's shareDelegate, so callers register handlers without touching ShareCallbacks
 * directly; prepareShareEntity lets an implementer transform the entity before sharing.
 */
package share

import com.tencent.start.common.share.model.ShareEntity
import app.shareresult.ShareItem

/**
 * 分享功能的抽象接口；实现类需要提供 ShareCallbacks 实例并可覆写各个回调。
 */
interface ShareHandler {

    /**
     * 实现方返回自己持有的 ShareCallbacks 实例
     */
    val shareDelegate: ShareCallbacks

    /**
     * 设置分享面板准备启动的回调。
     */
    fun setStartCallback(start:(Int, ShareEntity) -> Unit) {
        shareDelegate.setOnShareClick(start)
    }

    /**
     * 设置分享面板点击取消的回调。
     */
    fun setCancelCallback(cancel:() -> Unit) {
        shareDelegate.setOnCancel(cancel)
    }

    /**
     * 设置分享过程中发生错误的回调。
     */
    fun setFailureCallback(failure:(ShareItem) -> Unit) {
        // The failure callback is registered through setOnItemClick, so it receives the clicked
        // ShareItem.
        shareDelegate.setOnItemClick(failure)
    }

    /**
     * 设置分享成功的回调。
     */
    fun setSuccessCallback(success:() -> Unit) {
        shareDelegate.setOnShareSuccess(success)
    }

    /**
     * 在发起分享前对分享实体进行预处理，默认不做任何修改。
     * 实现类可以覆写该方法以在继续默认流程前对内容进行转换。
     */
    @Throws(Exception::class)
    fun prepareShareEntity(position: Int, entity: ShareEntity):ShareEntity = entity

}
