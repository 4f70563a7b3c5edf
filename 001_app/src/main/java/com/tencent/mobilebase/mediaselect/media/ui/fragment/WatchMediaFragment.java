/*
 * Shows a full-screen pager over a media list passed in the arguments, with a page counter and a
 * check box for the current item. onCreateView takes the activity and config, inflates once, binds
 * the views, then reads "mediaInfos" and "firstPosition" from the arguments, so arguments must be
 * set before the fragment is shown. Checked state is read from
 * DVMediaSelectActivity.selectedMedia, keyed by path, and this class only reads that map. A toggle
 * asks the callback whether the change is allowed, reports it, and redraws the icon.
 */
package com.tencent.mobilebase.mediaselect.media.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mobilebase.mediaselect.media.ui.activity.DVMediaSelectActivity;
import com.tencent.mobilebase.mediaselect.media.view.HackyViewPager;

import lib.media.select.base.core.MediaSelectManager;
import lib.media.select.base.core.R;
import lib.media.select.base.core.adapter.WatchMediaPagerAdapter;
import lib.media.select.base.core.bean.MediaInfo;
import lib.media.select.base.core.callback.MediaSelectCallback;
import lib.media.select.base.core.config.SelectConfig;

import java.util.List;

public class WatchMediaFragment extends Fragment implements View.OnClickListener {

  public FragmentActivity activity;
  public View rootView;
  public HackyViewPager viewPager;
  public TextView pageTip;
  public LinearLayout checkBoxLayout;
  public ImageView checkIcon;
  /**
   * Indexes in this list match the pager positions.
   */
  public List<MediaInfo> mediaList;
  public SelectConfig config;
  /**
   * Without a callback, taps on the check box are ignored.
   */
  public MediaSelectCallback callback;

  public static WatchMediaFragment newInstance() {
    return new WatchMediaFragment();
  }

  private void initViews() {
    viewPager = findView(R.id.vp_content);
    pageTip = findView(R.id.tv_pageTip);
    checkBoxLayout = findView(R.id.line_checkBox);
    checkIcon = findView(R.id.iv_check);
    checkBoxLayout.setOnClickListener(this);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // pageTip显示 当前位置/总数
        pageTip.setText((position + 1) + "/" + mediaList.size());
        updateCheckIcon(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  private void initData() {
    // The arguments must hold a serializable List<MediaInfo> under "mediaInfos". The cast is
    // unchecked.
    mediaList = (List<MediaInfo>) getArguments().getSerializable("mediaInfos");
    int firstPosition = getArguments().getInt("firstPosition", 0);
    viewPager.setAdapter(new WatchMediaPagerAdapter(activity, getChildFragmentManager(), mediaList));
    // The start page's counter and icon are set directly here instead of relying on
    // onPageSelected.
    pageTip.setText((firstPosition + 1) + "/" + mediaList.size());
    viewPager.setCurrentItem(firstPosition);
    updateCheckIcon(firstPosition);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.line_checkBox) {
      if (callback == null) {
        return;
      }
      MediaInfo media = mediaList.get(viewPager.getCurrentItem());
      // True means the item is not selected yet and is about to be checked.
      boolean value = !DVMediaSelectActivity.selectedMedia.containsKey(media.path);
      int index = viewPager.getCurrentItem();
      // The icon changes only when the callback allows the change. The callback receives the pager
      // index.
      if (callback.canCheck(index, value)) {
        callback.onMediaCheck(media, value);
        if (value) {
          // A resource id of 0 in config means no override, so the bundled drawable is used.
          int icon = config.checkedIconRes == 0 ? R.drawable.icon_dv_checked : config.checkedIconRes;
          checkIcon.setImageResource(icon);
        } else {
          int icon = config.uncheckedIconRes == 0 ? R.drawable.icon_dv_unchecked : config.uncheckedIconRes;
          checkIcon.setImageResource(icon);
        }
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    if (activity == null) {
      activity = getActivity();
    }
    if (config == null) {
      config = MediaSelectManager.getInstance().getConfig();
    }
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_dv_watch_media, null);
    }
    initViews();
    initData();
    return rootView;
  }

  public <T extends View> T findView(@IdRes int id) {
    return rootView.findViewById(id);
  }

  public void setCallback(MediaSelectCallback callback) {
    this.callback = callback;
  }

  /**
   * Applies the same 0-means-default icon rule as onClick, based on whether the path is in the
   * shared selection map.
   */
  private void updateCheckIcon(int index) {
    MediaInfo media = mediaList.get(index);
    if (DVMediaSelectActivity.selectedMedia.containsKey(media.path)) {
      int icon = config.checkedIconRes == 0 ? R.drawable.icon_dv_checked : config.checkedIconRes;
      checkIcon.setImageResource(icon);
    } else {
      int icon = config.uncheckedIconRes == 0 ? R.drawable.icon_dv_unchecked : config.uncheckedIconRes;
      checkIcon.setImageResource(icon);
    }
  }

  /**
   * Sets the bundled unchecked drawable directly, without the config override used elsewhere in
   * this class.
   */
  public void resetCheckIcon() {
    int icon = R.drawable.icon_dv_unchecked;
    checkIcon.setImageResource(icon);
  }

}
