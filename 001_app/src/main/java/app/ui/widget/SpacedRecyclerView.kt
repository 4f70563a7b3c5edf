/*
 * Adds spacing between the items of a RecyclerView. Each item gets a 16 dp top gap and an 8 dp gap
 * on one side, and the side alternates by adapter position so neighbouring items in two columns
 * are kept apart. The decoration is added when a layout manager is set.
 */
package app.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.download2.viewDp2px

class SpacedRecyclerView(context: Context, attributeSet: AttributeSet?) :
    RecyclerView(context, attributeSet) {

    override fun setLayoutManager(layoutManager: LayoutManager?) {
        super.setLayoutManager(layoutManager)
        this.addItemDecoration(AlternatingOffsetDecoration())
    }

    class AlternatingOffsetDecoration : ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            // Adding 0.5 before truncating rounds the converted size to the nearest pixel; for
            // example, 21.6 becomes 22.
            val px = (view.viewDp2px(8f) + 0.5f).toInt()
            // An item without an adapter position gives -1, and -1 % 2 is -1 in Kotlin, so it
            // falls into the else branch with a gap on both sides.
            val index = parent.getChildAdapterPosition(view) % 2

            // Two columns: even items pad on the right, odd items on the left
            when (index) {
                0 -> {
                    outRect.left = 0
                    outRect.right = px
                }
                1 -> {
                    outRect.left = px
                    outRect.right = 0
                }
                else -> {
                    outRect.left = px
                    outRect.right = px
                }
            }
            // The top gap is the same for every position, including the first row.
            outRect.top = (view.viewDp2px(16f) + 0.5f).toInt()
        }
    }
}
