/*
 * Shows up to five rows, each a title plus a SideMenuSeekBar, and relays every bar's events to one
 * GroupSeekListener. setData fills the rows in order from a SeekBarItem list, tags each bar with
 * its item's id and hides the rows it does not use. The two group headings come from styled
 * attributes.
 */
package com.tencent.start.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.start.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * The side menu seek bar group.
 */
public class SideMenuSeekBarGroup extends RelativeLayout
        implements SideMenuSeekBar.SeekListener {
    
    /**
     * Receives the SideMenuSeekBar that fired. Its tag holds the SeekBarItem id and getValue
     * returns its current value.
     */
    public interface GroupSeekListener {
        public void onTrackingStarted(SideMenuSeekBar sideMenuSeekBar);
        
        public void onValueChanged(SideMenuSeekBar sideMenuSeekBar);
        
        public void onTrackingStopped(SideMenuSeekBar sideMenuSeekBar);
    }
    
    /**
     * Describes one row: id becomes the bar's tag, title fills the row's heading, and min, max and
     * value configure the bar.
     */
    public static class SeekBarItem {
        public String id;
        public String title;
        public float min;
        public float max;
        public float value;
        
        public SeekBarItem(String id, String title, float min, float max, float value) {
            this.id = id;
            this.title = title;
            this.min = min;
            this.max = max;
            this.value = value;
        }
    }
    
    /**
     * Parallel lists: index i of each list belongs to the same row, so the add order below must
     * stay aligned across all three lists.
     */
    public final List<View> rowViews = new ArrayList<>();
    public final List<TextView> titles = new ArrayList<>();
    public final List<SideMenuSeekBar> seekBars = new ArrayList<>();
    public GroupSeekListener listener;
    
    public SideMenuSeekBarGroup(Context context) {
        super(context);
        initViews(context, null, 0);
    }
    
    public SideMenuSeekBarGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0);
    }
    
    public SideMenuSeekBarGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }
    
    public final void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.SIDE_MENU_SEEK_BAR_GROUP, this);
        
        rowViews.add(view.findViewById(AppResources.ViewIds.ROW_VIEW_1));
        rowViews.add(view.findViewById(AppResources.ViewIds.ROW_VIEW_2));
        rowViews.add(view.findViewById(AppResources.ViewIds.ROW_VIEW_3));
        rowViews.add(view.findViewById(AppResources.ViewIds.ROW_VIEW_4));
        rowViews.add(view.findViewById(AppResources.ViewIds.ROW_VIEW_5));
        
        titles.add(view.findViewById(AppResources.ViewIds.TITLE_1));
        titles.add(view.findViewById(AppResources.ViewIds.TITLE_2));
        titles.add(view.findViewById(AppResources.ViewIds.TITLE_3));
        titles.add(view.findViewById(AppResources.ViewIds.TITLE_4));
        titles.add(view.findViewById(AppResources.ViewIds.TITLE_5));
        
        seekBars.add(view.findViewById(AppResources.ViewIds.SEEK_BAR_1));
        seekBars.add(view.findViewById(AppResources.ViewIds.SEEK_BAR_2));
        seekBars.add(view.findViewById(AppResources.ViewIds.SEEK_BAR_3));
        seekBars.add(view.findViewById(AppResources.ViewIds.SEEK_BAR_4));
        seekBars.add(view.findViewById(AppResources.ViewIds.SEEK_BAR_5));
        
        TextView firstTitle = view.findViewById(AppResources.ViewIds.FIRST_TITLE_VIEW);
        TextView secondTitle = view.findViewById(AppResources.ViewIds.SECOND_TITLE_VIEW);
        
        // A missing attribute gives a null string, which the TextView shows as empty text.
        TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.StyleableRes.GROUP_ATTRS,
                defStyleAttr, 0);
        firstTitle.setText(a.getString(AppResources.StyleableRes.FIRST_TITLE));
        secondTitle.setText(a.getString(AppResources.StyleableRes.SECOND_TITLE));
        a.recycle();
    }
    
    @Override
    public void onTrackingStarted(SideMenuSeekBar sideMenuSeekBar) {
        // Events arriving before setListener are dropped.
        if (listener != null) {
            listener.onTrackingStarted(sideMenuSeekBar);
        }
    }
    
    @Override
    public void onValueChanged(SideMenuSeekBar sideMenuSeekBar) {
        if (listener != null) {
            listener.onValueChanged(sideMenuSeekBar);
        }
    }
    
    @Override
    public void onTrackingStopped(SideMenuSeekBar sideMenuSeekBar) {
        if (listener != null) {
            listener.onTrackingStopped(sideMenuSeekBar);
        }
    }
    
    public void setData(List<SeekBarItem> items) {
        // Only the five rows are filled; extra items are ignored. With three items, rows 0 to 2
        // are shown and rows 3 and 4 are GONE.
        for (int i = 0; i < rowViews.size(); i++) {
            if (i < items.size()) {
                titles.get(i).setText(items.get(i).title);
                seekBars.get(i).setTag(items.get(i).id);
                // Min and max are set before setValue, because setValue converts the value using
                // them.
                seekBars.get(i).setMinValue(items.get(i).min);
                seekBars.get(i).setMaxValue(items.get(i).max);
                seekBars.get(i).setValue(items.get(i).value);
                // The bar listener is attached after setValue. On the first fill, the change
                // callback from setValue therefore reaches no one; on later fills it is forwarded
                // to the group listener.
                seekBars.get(i).setListener(this);
                rowViews.get(i).setVisibility(VISIBLE);
            } else {
                rowViews.get(i).setVisibility(GONE);
            }
        }
    }
    
    public void setListener(GroupSeekListener listener) {
        this.listener = listener;
    }
}
