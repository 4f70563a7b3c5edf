/*
 * Handles a tap on a share target in the mine fragment. It may clear the fragment's dialog, starts
 * a social share for valid targets, and always sends report event 28203 with a type code.
 */
package com.tencent.start.ui

import androidx.fragment.app.FragmentActivity

import com.tencent.start.common.share.listener.OnShareItemClickListener
import com.tencent.start.common.share.platform.Target

class ShareItemClickListener(
    private val activity: FragmentActivity,
    private val fragment: MineFragment
) : OnShareItemClickListener {

    override fun onItemClick(shareTarget: Int) {
        // Target 43 only drops the fragment's dialog reference. The report still goes out.
        if (shareTarget == 43) {
            fragment.shareDialog = null
        }
        // Invalid targets skip sharing but are still reported.
        if (Target.isValidShareTarget(shareTarget)) {
            fragment.callDoSocialShareGame(activity, shareTarget, "0")
        }
        // Maps the share target to the type value sent with the report
        val shareType = when (shareTarget) {
            // For example, target 35 is reported as "2", and 43 or any other target not listed as
            // "10".
            33 -> 0
            34 -> 1
            35 -> 2
            36 -> 3
            37 -> 4
            else -> 10
        }
        // activity_id is always sent as an empty string.
        fragment.getReport().report(
            28203, fragment.getPageSource(), mapOf(
                "type" to shareType.toString(),
                "activity_id" to ""
            )
        )
    }
}
