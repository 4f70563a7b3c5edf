/*
 * Keeps a single data-bound item decoration on a RecyclerView.
 */
package app.binding2

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView的BindingAdapter
 *
 */
object RecyclerViewBindingAdapter {

    @JvmStatic
    @BindingAdapter(value = ["itemDecoration"])
    fun setItemDecoration(view: RecyclerView, itemDecoration: RecyclerView.ItemDecoration) {
        // Removing the decoration at index 0 first keeps repeated bindings from stacking
        // decorations.
        if (view.itemDecorationCount > 0) {
            view.removeItemDecorationAt(0)
        }
        view.addItemDecoration(itemDecoration)
    }
}
