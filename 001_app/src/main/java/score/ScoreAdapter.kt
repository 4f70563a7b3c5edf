/*
 * Shows ScoreItem rows in a RecyclerView, each inflated from the given layout. Selection appears
 * through the container's selected state, and a tap passes the row index to the listener. The
 * adapter never changes isSelected itself. Because it keeps the caller's list by reference, the
 * caller must update the items and notify the adapter.
 */
package score

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.start.AppResources

class ScoreAdapter(
    private val layoutResId: Int,
    private val dataSet: MutableList<ScoreItem>,
    private val listener: ScoreListener
) : RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder>() {

    private fun onItemClicked(position: Int, view: View) {
        listener.onItemClick(position)
    }

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(viewHolder: ScoreViewHolder, position: Int) {
        // A position outside the list leaves the recycled row showing its previous content.
        if (position in dataSet.indices) {
            viewHolder.container.isSelected = dataSet[position].isSelected
            viewHolder.icon.setBackgroundResource(dataSet[position].imgResId)
            viewHolder.title.text = dataSet[position].text
            // The click reports the index captured at bind time, so the adapter must be notified
            // after any insert or remove.
            viewHolder.root.setOnClickListener { view ->
                onItemClicked(position, view)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ScoreViewHolder {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies layout params.
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(layoutResId, viewGroup, false)
        return ScoreViewHolder(view)
    }

    /**
     * The item layout must contain all four ids; a missing one throws when the holder is created.
     */
    class ScoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val root: View = itemView.findViewById(AppResources.ViewIds.item_root)
        val container: FrameLayout = itemView.findViewById(AppResources.ViewIds.item_container)
        val icon: ImageView = itemView.findViewById(AppResources.ViewIds.item_icon)
        val title: TextView = itemView.findViewById(AppResources.ViewIds.item_text)
    }
}
