/*
 * Sets per-item offsets for a grid RecyclerView so that columns are separated horizontally and
 * every row gets the same bottom gap.
 */
package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    var spacing: Int,
    var bottomSpacing: Int,
    var spanCount: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        // Column comes from the layout position. For example, position 7 with spanCount 3 is
        // column 1, a middle column that gets spacing/2 on both sides.
        val column = position % spanCount

        // Inner gaps are split between neighbouring columns; the outer edges get none
        when (column) {
            0 -> {
                outRect.left = 0
                outRect.right = spacing / 2
            }
            // When spanCount is 1, every item is column 0 and takes the first branch, so its right
            // offset is still spacing/2.
            spanCount - 1 -> {
                outRect.left = spacing / 2
                outRect.right = 0
            }
            else -> {
                outRect.left = spacing / 2
                outRect.right = spacing / 2
            }
        }
        outRect.bottom = bottomSpacing
        outRect.top = 0
    }
}
