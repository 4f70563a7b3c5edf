/*
 * Shows a list of categories, each with a title, an optional description and an icon that tells
 * leaf categories apart from those with children. A single checked position, set from outside,
 * decides which leaf shows its check mark. Rows reuse cached views through a holder kept in each
 * row's tag.
 */
package com.tencent.aisee.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.aisee.R;
import com.tencent.aisee.network.model.Category;
import com.tencent.aisee.proguard.DisplayUtils;

import java.util.List;

public class CategoryListViewAdapter extends BaseAdapter {

    public Context      context;
    public List<Category> datas;
    /**
     * Position of the marked row; -1 matches no position, so no leaf shows a check mark until
     * setChecked is called.
     */
    public int checked = -1;
    public CategoryListViewAdapter(Context context, List<Category> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }
    @Override
    public Category getItem(int position) {
        return datas.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CategoryViewHolder myViewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_category, null);
            myViewHolder = new CategoryViewHolder();
            myViewHolder.title = view.findViewById(R.id.tv_category_title);
            myViewHolder.checkIcon = view.findViewById(R.id.iv_check);
            myViewHolder.desc = view.findViewById(R.id.tv_category_desc);
            view.setTag(myViewHolder);
        } else {
            myViewHolder = (CategoryViewHolder) view.getTag();
        }
        Category item = getItem(i);
        if (item == null) {
            myViewHolder.title.setText("");
            myViewHolder.desc.setText("");
            return view;
        }

        myViewHolder.title.setText(item.getLevelName());
        // A category with no children is treated as a leaf and gets the check image; any other
        // category gets the right arrow.
        if(DisplayUtils.isEmpty(item.getChildren())){
            myViewHolder.checkIcon.setImageResource(R.mipmap.ic_aisee_checked);
        }else{
            myViewHolder.checkIcon.setImageResource(R.mipmap.ic_arrow_right);
        }
        // Leaves hide the icon unless they are the checked row, while categories with children
        // always show their arrow. For example, with checked = 2, a leaf at row 2 shows the check,
        // a leaf at row 3 shows nothing, and a parent at row 1 shows the arrow.
        if(checked!=i&&DisplayUtils.isEmpty(item.getChildren())) {
            myViewHolder.checkIcon.setVisibility(View.GONE);
        }else{
            myViewHolder.checkIcon.setVisibility(View.VISIBLE);
        }


        if(!TextUtils.isEmpty(item.getLevelDesc())){
            myViewHolder.desc.setText(item.getLevelDesc());
            myViewHolder.desc.setVisibility(View.VISIBLE);
        }else{
            // An empty description hides the view instead of clearing its text, so any text left
            // from a recycled row stays out of sight.
            myViewHolder.desc.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Only stores the position; the list shows the new mark once rows are rebound, for example
     * after notifyDataSetChanged.
     */
    public void setChecked(int checked){
        this.checked =checked;
    }

    public static class CategoryViewHolder {
        public TextView title;
        public TextView desc;
        public ImageView checkIcon;

    }

}
