/*
 * Share dialog that lists share targets in a RecyclerView and reports the chosen target's code to
 * a listener the caller supplies. The dialog is not shown directly: showDialog puts it into the
 * StartDialogManager queue. Item taps reach the listener through doShare. The cancel area and the
 * back key both report SHARE_CANCEL before the dialog closes. On dismiss, the component found by
 * route is released if it is a TencentApi, and then the base class moves the queue on.
 */
package com.tencent.start.common.share

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.tencent.start.AppResources
import com.tencent.start.base.dialog.StartDialog
import com.tencent.start.ui.BaseStartActivity
import app.tencent.TencentApi as QqComponent
import app.dialog.DialogPriority
import app.dialog.StartDialogManager
import app.route.StartRoute
import share.OnIndexSelectedListener
import app.share.ShareAdapter
import app.share.ShareItem

class SocialShareDialog(
    context: BaseStartActivity,
    layoutId: Int,
    itemId: Int,
    themeId: Int,
    override val startDialogManager: StartDialogManager,
    override val dialogPriority: DialogPriority = DialogPriority.ONE,
    shareItemClickListener: OnIndexSelectedListener
) : StartDialog(context, themeId, startDialogManager, dialogPriority) {

    private val _shareItemClickListener = shareItemClickListener
    private val _layoutId = layoutId
    private val _itemId = itemId

    fun doShare(index: Int) {
        _shareItemClickListener.onIndexSelected(index)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(_layoutId)
        val recyclerView = findViewById<RecyclerView>(AppResources.ViewIds.shareRecyclerView)
        // Codes as built: friend 35, friend circle 36, then Qzone 34 and QQ 33 only for the two
        // package names, and download 37 last. For any other package the list has three items.
        val list = mutableListOf<ShareItem>()
        list.add(
            ShareItem(
                35,
                context.getString(AppResources.StringIds.shareFriend),
                AppResources.DrawableRes.iconShareFriend
            )
        )
        list.add(
            ShareItem(
                36,
                context.getString(AppResources.StringIds.shareFriendCircle),
                AppResources.DrawableRes.iconShareFriendCircle
            )
        )
        // 这两项只在这两个包名下显示
        if (context.packageName == "com.tencent.start" || context.packageName == "com.tencent.start.debug") {
            list.add(
                ShareItem(
                    34,
                    context.getString(AppResources.StringIds.shareQzone),
                    AppResources.DrawableRes.iconShareQzone
                )
            )
            list.add(
                ShareItem(
                    33,
                    context.getString(AppResources.StringIds.shareQq),
                    AppResources.DrawableRes.iconShareQq
                )
            )
        }
        list.add(
            ShareItem(
                37,
                context.getString(AppResources.StringIds.shareDownload),
                AppResources.DrawableRes.iconShareDownload
            )
        )
        recyclerView.adapter = ShareAdapter(
            _itemId,
            list,
            object : OnIndexSelectedListener {
                override fun onIndexSelected(index: Int) {
                    this@SocialShareDialog.doShare(index)
                }
            })
        findViewById<RelativeLayout>(AppResources.ViewIds.shareCancelLayout).setOnClickListener {
            _shareItemClickListener.onIndexSelected(SHARE_CANCEL)
            dismiss()
        }
        // This goes through the base class override, so the release runs first and the manager
        // then shows the next dialog.
        setOnDismissListener {
            val component = StartRoute.getComponentSnapshot("/component/qq")
            if (component is QqComponent) {
                (component as QqComponent).release()
            }
        }
    }

    /**
     * Cancel is reported before the default back handling, which dismisses the dialog when it is
     * cancelable.
     */
    override fun onBackPressed() {
        _shareItemClickListener.onIndexSelected(SHARE_CANCEL)
        super.onBackPressed()
    }

    fun showDialog() {
        startDialogManager.enqueueDialog(this)
    }

    companion object {
        /**
         * Code reported on cancellation. It differs from every item code built in onCreate.
         */
        const val SHARE_CANCEL = 43
    }
}
