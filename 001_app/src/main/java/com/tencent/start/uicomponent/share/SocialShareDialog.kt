/*
 * Shows a dialog that lists five share targets and reports the user's choice to the supplied
 * listener as an integer id. onCreate inflates layoutId and builds ShareItems with ids 33 to 37
 * for ShareAdapter, whose clicks pass through doShare to the listener. Pressing back or tapping
 * the background layout reports shareCancel instead, and the background tap also dismisses the
 * dialog.
 */
package com.tencent.start.uicomponent.share

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.tencent.start.uicomponent.R
import com.tencent.start.uicomponent.l.ShareAdapter
import com.tencent.start.uicomponent.l.ShareItem
import com.tencent.start.uicomponent.share.listener.OnShareItemClickListener

class SocialShareDialog(
    context: Context,
    private val layoutId: Int,
    private val itemId: Int,
    themeId: Int,
    private val shareItemClickListener: OnShareItemClickListener,
) : Dialog(context, themeId) {

    /**
     * Reported when the dialog is left without a choice; it differs from the 33 to 37 item ids.
     */
    private val shareCancel = 43

    fun doShare(type: Int) {
        shareItemClickListener.onItemClick(type)
    }

    /**
     * The listener hears the cancel before super runs, which cancels the dialog when it is
     * cancelable.
     */
    override fun onBackPressed() {
        shareItemClickListener.onItemClick(shareCancel)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(layoutId)
        // layoutId must contain rv_share_view and rl_share_bg, or these lookups return null and
        // onCreate throws.
        val rvShare = findViewById<RecyclerView>(R.id.rv_share_view)
        val list = listOf(
            ShareItem(
                id = 33,
                name = context.getString(R.string.start_cloud_game_share_qq),
                pic = R.drawable.selector_button_qq,
            ),
            ShareItem(
                id = 34,
                name = context.getString(R.string.start_cloud_game_share_qq_zone),
                pic = R.drawable.selector_button_qq_zone,
            ),
            ShareItem(
                id = 35,
                name = context.getString(R.string.start_cloud_game_share_wx),
                pic = R.drawable.selector_button_wechat,
            ),
            ShareItem(
                id = 36,
                name = context.getString(R.string.start_cloud_game_share_wx_zone),
                pic = R.drawable.selector_button_wechat_zone,
            ),
            ShareItem(
                id = 37,
                name = context.getString(R.string.start_cloud_game_share_copy),
                pic = R.drawable.selector_button_copy,
            ),
        )
        // Adapter clicks go through doShare rather than straight to shareItemClickListener.
        rvShare.adapter = ShareAdapter(itemId, list, object : OnShareItemClickListener {
            override fun onItemClick(type: Int) {
                doShare(type)
            }
        })
        val rlCancel = findViewById<RelativeLayout>(R.id.rl_share_bg)
        // Unlike the back press, this path closes the dialog itself with dismiss.
        rlCancel.setOnClickListener {
            shareItemClickListener.onItemClick(shareCancel)
            dismiss()
        }
    }
}
