/*
 * Applies a right-hand gap after each item and no left inset.
 */
package com.tencent.start.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sh.dpToPx

class SmallItemDecoration : RecyclerView.ItemDecoration() {
    // item间距为8dp
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.left = 0
        // The +0.5 rounds before truncation, so 20.6 becomes 21 rather than 20.
        outRect.right = (view.dpToPx(8F) + 0.5f).toInt()
    }
}
