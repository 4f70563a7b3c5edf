/*
 * Leaves every item's left edge flush and puts a 16dp gap on its right side.
 */
package com.tencent.start.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sh.dpToPx

class LargeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.left = 0
        // Adding 0.5 before toInt rounds the value, so 43.6 becomes 44, not 43.
        outRect.right = (view.dpToPx(16F) + 0.5f).toInt()
    }
}
