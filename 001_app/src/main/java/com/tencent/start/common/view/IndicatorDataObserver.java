/*
 * Rebuilds a ViewPagerIndicator's dots whenever the watched PagerAdapter reports a data change. It
 * clears the child views and the dot list first, then creates one dot per current adapter item.
 */
package com.tencent.start.common.view;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerAdapter;

public class IndicatorDataObserver extends DataSetObserver {
    public final ViewPagerIndicator indicator;
    public final PagerAdapter adapter;

    public IndicatorDataObserver(final ViewPagerIndicator indicator, final PagerAdapter adapter) {
        super();
        this.indicator = indicator;
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        indicator.removeAllViews();
        indicator.dots.clear();
        indicator.setupDots(adapter.getCount());
    }
}
