/*
 * Builds a side menu from a fixed layout of five rows, each made of a container, a label and a
 * SideMenuSeekBar, and shows one row per item given to setData. Any rows beyond the data are
 * hidden. The view registers itself as the listener of each shown seek bar and passes drag start,
 * change and end on to one SideMenuListener, if one is set. The title and subtitle text come from
 * styled XML attributes read once at construction.
 */
package com.tencent.start.pc.common.view;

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
 * Rows are addressed by index, so the three lists below must stay the same length and in the same
 * row order.
 */
public class SideMenuLayout extends RelativeLayout implements SideMenuSeekBar.ValueChangeListener {

    /**
     * Index i in containers, labels and seekBars belongs to row i+1 of the layout, because
     * initView adds to each list in order 1 to 5.
     */
    public final List<View>        containers = new ArrayList<>();
    public final List<TextView>    labels     = new ArrayList<>();
    public final List<SideMenuSeekBar> seekBars   = new ArrayList<>();
    /**
     * May stay null; each callback below checks it, so drag events are dropped until a listener is
     * set.
     */
    public       SideMenuListener  listener;

    public SideMenuLayout(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public SideMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    /**
     * Each constructor passes its arguments to initView, so every instance gets its lists filled
     * exactly once.
     */
    public SideMenuLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    @Override
    public void onValueChanged(SideMenuSeekBar seekBar) {
        // Only value changes reach onDragChange; the seek bar itself is passed on, and its tag
        // holds the item id.
        if (null != listener) {
            listener.onDragChange(seekBar);
        }
    }

    @Override
    public void onTrackingStarted(SideMenuSeekBar seekBar) {
        if (null != listener) {
            listener.onDragStart(seekBar);
        }
    }

    @Override
    public void onTrackingStopped(SideMenuSeekBar seekBar) {
        if (null != listener) {
            listener.onDragEnd(seekBar);
        }
    }

    /**
     * Must run once per instance: a second call would inflate the layout again and append five
     * more entries to each list, breaking index alignment.
     */
    public final void initView(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this as the root the layout is attached to this view, so the lookups below search
        // the inflated children.
        View rootView = inflater.inflate(AppResources.LayoutIds.side_menu, this);

        // 初始化Item容器
        containers.add(rootView.findViewById(AppResources.ViewIds.item_container_1));
        containers.add(rootView.findViewById(AppResources.ViewIds.item_container_2));
        containers.add(rootView.findViewById(AppResources.ViewIds.item_container_3));
        containers.add(rootView.findViewById(AppResources.ViewIds.item_container_4));
        containers.add(rootView.findViewById(AppResources.ViewIds.item_container_5));

        labels.add((TextView) rootView.findViewById(AppResources.ViewIds.item_label_1));
        labels.add((TextView) rootView.findViewById(AppResources.ViewIds.item_label_2));
        labels.add((TextView) rootView.findViewById(AppResources.ViewIds.item_label_3));
        labels.add((TextView) rootView.findViewById(AppResources.ViewIds.item_label_4));
        labels.add((TextView) rootView.findViewById(AppResources.ViewIds.item_label_5));

        // 初始化seekBar
        seekBars.add(rootView.findViewById(AppResources.ViewIds.item_seek_bar_1));
        seekBars.add(rootView.findViewById(AppResources.ViewIds.item_seek_bar_2));
        seekBars.add(rootView.findViewById(AppResources.ViewIds.item_seek_bar_3));
        seekBars.add(rootView.findViewById(AppResources.ViewIds.item_seek_bar_4));
        seekBars.add(rootView.findViewById(AppResources.ViewIds.item_seek_bar_5));

        TextView title = rootView.findViewById(AppResources.ViewIds.title);
        TextView subTitle = rootView.findViewById(AppResources.ViewIds.sub_title);

        // With null attrs, as from the one-argument constructor, getString returns null and the
        // text views show no text.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, AppResources.StyleableIds.SideMenuLayout, defStyle, 0);

        String titleText = ta.getString(AppResources.StyleableIds.SideMenuLayout_title);
        String subTitleText = ta.getString(AppResources.StyleableIds.SideMenuLayout_subTitle);
        title.setText(titleText);
        subTitle.setText(subTitleText);

        // The TypedArray must not be read after recycle, so both strings are fetched first.
        ta.recycle();
    }

    /**
     * The loop runs over the five rows, not over data, so items past the fifth are ignored; for
     * example, three items show rows 1 to 3 and set rows 4 and 5 to GONE, and an empty list hides
     * all rows; data must not be null.
     */
    public void setData(List<SideMenuItem> data) {
        for (int i = 0; i < containers.size(); i++) {
            if (i < data.size()) {
                labels.get(i).setText(data.get(i).name);

                // The item id is stored as the seek bar's tag, which is how a SideMenuListener can
                // tell which item was dragged.
                seekBars.get(i).setTag(data.get(i).id);
                seekBars.get(i).setMinValue(data.get(i).min);
                seekBars.get(i).setMaxValue(data.get(i).max);
                seekBars.get(i).setValue(data.get(i).position);
                // Only shown rows get this view as their listener; hidden rows keep whatever
                // listener they had before.
                seekBars.get(i).setListener(this);

                containers.get(i).setVisibility(VISIBLE);
            } else {
                containers.get(i).setVisibility(GONE);
            }
        }
    }

    public void setListener(SideMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the three drag events forwarded from any shown seek bar, in the order start,
     * change, end.
     */
    public interface SideMenuListener {
        void onDragStart(SideMenuSeekBar seekBar);
        void onDragChange(SideMenuSeekBar seekBar);
        void onDragEnd(SideMenuSeekBar seekBar);
    }

    /**
     * Holds one row's values: name goes to the label, id to the seek bar tag, and min, max and
     * position to the seek bar range and value.
     */
    public static class SideMenuItem {
        public String id;
        public String name;
        public float min;
        public float max;
        public float position;

        public SideMenuItem(final String id, final String name, float min, float max, float position) {
            this.id = id;
            this.name = name;
            this.min = min;
            this.max = max;
            this.position = position;
        }
    }
}
