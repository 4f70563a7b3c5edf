/*
 * A spinner whose options are CheckableItem objects kept in one list that the inner adapter reads
 * directly, so setOptions replaces that list's contents in place and then notifies the adapter.
 * Each selection event leaves only the chosen option checked and refreshes the rows so it is drawn
 * selected. It then forwards the option to the listener, if one is set. setOptions also moves the
 * spinner, without animation, to the first option that is already checked.
 */
package com.tencent.start.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.tencent.start.AppResources.LayoutIds;
import com.tencent.start.AppResources.ViewIds;

import app.widget3.CheckableItem;

import java.util.ArrayList;
import java.util.List;

public class SideMenuSpinner extends AppCompatSpinner implements AdapterView.OnItemSelectedListener {

    public interface OnOptionSelectedListener {
        void onOptionSelected(CheckableItem option);
    }

    public Context mContext;

    /**
     * Final and handed to OptionAdapter by reference, so every edit made here is what the adapter
     * shows.
     */
    public final List<CheckableItem> mOptions = new ArrayList<>();

    public OptionAdapter mOptionAdapter;

    public OnOptionSelectedListener mListener;

    public SideMenuSpinner(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SideMenuSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SideMenuSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;

        // The adapter gets mOptions itself, so later setOptions calls reach it without a new
        // adapter.
        mOptionAdapter = new OptionAdapter(mOptions);
        setAdapter(mOptionAdapter);
        // The spinner listens to its own selections to keep the checked flags in step with the
        // shown item.
        setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Clear every flag first so that only the chosen option ends up checked.
        for (CheckableItem item: mOptions) {
            item.setChecked(false);
        }

        // Positions index mOptions directly because the adapter's order is this list's order.
        CheckableItem selected = mOptions.get(position);
        selected.setChecked(true);
        // Redraw the rows so getView turns the new checked flags into the text's selected state.
        mOptionAdapter.notifyDataSetChanged();

        if (mListener != null) {
            mListener.onOptionSelected(selected);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void setListener(OnOptionSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Copies the given items into mOptions, so later changes to the caller's list are not seen.
     * Example: for [A, B checked, C], index 1 is selected. If nothing is checked, the current
     * selection is left as it was.
     */
    public void setOptions(List<CheckableItem> options) {
        mOptions.clear();
        mOptions.addAll(options);
        mOptionAdapter.notifyDataSetChanged();

        int size = options.size();
        for (int i = 0; i < size; i++) {
            CheckableItem option = options.get(i);
            if (option.isChecked()) {
                // The loop stops at the first checked option, so any later checked ones do not
                // decide the selection.
                setSelection(i, false);
                break;
            }
        }
    }

    public class OptionAdapter extends BaseAdapter {

        public List<CheckableItem> options;

        public OptionAdapter(List<CheckableItem> options) {
            this.options = options;
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are simply the positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflate and cache the TextView only for new rows; a recycled row already carries its
            // holder in its tag.
            if (convertView == null) {
                convertView =
                        LayoutInflater.from(mContext).inflate(LayoutIds.sideMenuSpinnerItem, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.textView = convertView.findViewById(ViewIds.sideMenuSpinnerText);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            CheckableItem option = options.get(position);
            viewHolder.textView.setText(option.getText());
            // The checked flag drives the text view's selected state, which the row layout can
            // style.
            viewHolder.textView.setSelected(option.isChecked());

            return convertView;
        }

        public final class ViewHolder {

            public TextView textView;
        }
    }

}
