/*
 * Gives every item of a RecyclerView a top gap: 10 dp for adapter position 0 and 16 dp for all
 * others. Left, right and bottom offsets are zero. The decoration is added when a layout manager
 * is set.
 */
package app.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.download2.viewDp2px

class TopSpacedRecyclerView(context: Context, attributeSet: AttributeSet?) :
    RecyclerView(context, attributeSet) {

    override fun setLayoutManager(layoutManager: LayoutManager?) {
        super.setLayoutManager(layoutManager)
        this.addItemDecoration(FirstItemOffsetDecoration())
    }

    class FirstItemOffsetDecoration : ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            // The first item gets a smaller top gap than the rest
            if (parent.getChildAdapterPosition(view) == 0) {
                // Adding 0.5 before truncating rounds the converted size to the nearest pixel.
                outRect.top = (view.viewDp2px(10f) + 0.5f).toInt()
            } else {
                // Items without an adapter position (-1) also land here and get the 16 dp gap.
                outRect.top = (view.viewDp2px(16f) + 0.5f).toInt()
            }
            // Side and bottom offsets are set to zero, so this decoration adds only vertical space
            // above each item.
            outRect.left = 0
            outRect.right = 0
            outRect.bottom = 0
        }
    }
}
