/*
 * Shows a list of associated FAQs, one row per entry, with only the FAQ subject displayed. Each
 * row layout is inflated once, and its subject TextView is cached in a holder stored as the row's
 * tag so recycled rows skip the lookup.
 */
package com.tencent.aisee.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.aisee.R;
import com.tencent.aisee.network.model.AssociatedFaq;

import java.util.List;

public class AssociatedFaqsAdapter extends BaseAdapter {

    public Context      context;
    public List<AssociatedFaq> datas;

    public AssociatedFaqsAdapter(Context context, List<AssociatedFaq> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows rather than failing.
        return datas != null ? datas.size() : 0;
    }
    @Override
    public AssociatedFaq getItem(int position) {
        // Has no bounds check; getView asks only for positions below getCount.
        return datas.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AssociatedFaqViewHolder myViewHolder = null;
        // Inflates and caches the subject view only for a new row; a recycled row gets its holder
        // back from the tag set here.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_faqs, null);
            myViewHolder = new AssociatedFaqViewHolder();
            myViewHolder.subject= view.findViewById(R.id.tv_faq_subject);

            view.setTag(myViewHolder);
        } else {
            myViewHolder = (AssociatedFaqViewHolder) view.getTag();
        }
        AssociatedFaq item = getItem(i);
        // A null entry returns the row with its text cleared.
        if (item == null) {
            myViewHolder.subject.setText("");
            return view;
        }

        myViewHolder.subject.setText(item.getFaqSubject());

        return view;
    }

    public static class AssociatedFaqViewHolder {
        public TextView subject;
    }

}
