package com.tencent.start.common.utils

import android.app.Activity
import app.util2.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.tencent.start.sdk.listener.CGStartFeedbackUrlListener
import com.tencent.start.web.AiSeeFeedbackActivity.Companion.openAiSeeFeedbackActivity
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import zennorio.bridge.ZennoRioBridge

/**
 * 反馈: the feedback page, opened with what the caller tells of the problem
 */
object FeedbackHelper {

    private const val TAG = "FeedbackHelper"
    private const val FEEDBACK_PLATFORM = 1
    private const val FEEDBACK_MAX_WIDTH = 1080

    /** The feedback home; the platform picks another page by "feedback_send", "feedback_list" or "feedback_faq_detail" in the product. */
    const val PRODUCT_HOME = "feedback"
    const val PRODUCT_SEND = "feedback_send"
    const val PRODUCT_LIST = "feedback_list"
    const val PRODUCT_FAQ_DETAIL = "feedback_faq_detail"

    /**
     * 向平台请求反馈页地址（带上调用方的参数），拿到后打开反馈页: the page of [product], the FAQ
     * detail page being the one of [faqId]
     */
    fun openFeedback(activity: Activity, extras: Map<String, String>, product: String = PRODUCT_HOME, faqId: String? = null) {
        val bridge = GlobalContext.get().get<ZennoRioBridge>()
        // The bridge refuses the main thread, where the login and launch screens' buttons call this.
        GlobalScope.launch(Dispatchers.IO) { bridge.requestFeedbackUrl(
            FEEDBACK_PLATFORM,
            product,
            JSONObject(extras).toString(),
            FEEDBACK_MAX_WIDTH,
            faqId,
            object : CGStartFeedbackUrlListener {
                override fun onSuccess(url: String) {
                    activity.runOnUiThread { activity.openAiSeeFeedbackActivity(url = url) }
                }

                override fun onError(errorId: Int, errorMsgId: Int, bzError: Int) {
                    Logger2.warn("$TAG openFeedback error $errorId-$errorMsgId-$bzError")
                }
            }
        ) }
    }
}
