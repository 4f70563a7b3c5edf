/*
 * Builds and sends a WeChat webpage share for a ShareEntity. run() loads the thumbnail bytes on
 * whatever thread executes it, then posts request assembly and sending to SocialShare.handler. The
 * bytes reach the posted lambda through a Ref.ObjectRef it captures.
 */
package com.tencent.start.common.share.wx

import android.app.Activity
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.start.common.share.SocialShare
import com.tencent.start.common.share.SocialShareUtils
import com.tencent.start.common.share.model.ShareEntity
import kotlin.jvm.internal.Ref

class ShareWebTask(private val helper: WxShareHelper, private val entity: ShareEntity, private val activity: Activity, private val shareTarget: Int) : Runnable {
    override fun run() {
        val thumbData = Ref.ObjectRef<ByteArray?>()
        thumbData.element = SocialShareUtils.getStaticSizeBitmapByteByPath(entity.thumbImagePath)
        // Fall back to the configured default image when the entity has no usable thumbnail
        if (thumbData.element == null && SocialShare.config.defImageResId != 0) {
            val bitmap = BitmapFactory.decodeResource(activity.resources, SocialShare.config.defImageResId)
            thumbData.element = SocialShareUtils.bmpToByteArray(bitmap)
        }
        // Request building and sendReq run only when the handler executes this Runnable, after
        // run() has returned.
        SocialShare.handler.post(Runnable {
            val webpage = WXWebpageObject()
            webpage.webpageUrl = entity.shareUrl

            val msg = WXMediaMessage(webpage)
            msg.title = entity.title
            msg.description = entity.description
            // This may still be null when the path yields no bytes and defImageResId is 0.
            msg.thumbData = thumbData.element

            val message = SendMessageToWX.Req()
            message.transaction = helper.buildTransaction("webpage")
            message.message = msg
            // A shareTarget of 0 selects a chat session; any other value, such as 1 or -1, selects
            // the timeline.
            message.scene = if (shareTarget == 0) {
                SendMessageToWX.Req.WXSceneSession
            } else {
                SendMessageToWX.Req.WXSceneTimeline
            }

            helper.wxApi.sendReq(message)
        })
    }
}
