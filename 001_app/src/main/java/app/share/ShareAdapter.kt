package app.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShareItemBinding
import share.OnIndexSelectedListener

/**
 * 分享面板的列表：每项显示图标与名称，点击时把该项的分享目标交给监听者
 */
class ShareAdapter(
    private val itemLayoutId: Int,
    private val items: List<ShareItem>,
    private val listener: OnIndexSelectedListener
) : RecyclerView.Adapter<ShareAdapter.ItemHolder>() {

    class ItemHolder(val binding: ShareItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false)
        return ItemHolder(ShareItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.binding.btnShareIcon.setBackgroundResource(item.icon)
        holder.binding.tvShareTitle.text = item.title
        holder.binding.btnShareIcon.setOnClickListener { listener.onIndexSelected(item.target) }
        holder.binding.root.setOnClickListener { listener.onIndexSelected(item.target) }
    }

    override fun getItemCount(): Int = items.size
}
