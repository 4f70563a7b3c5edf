/*
 * Shows one pager page for a single media item. It reads the MediaInfo from the arguments, loads
 * the image through MediaSelectManager into a zoomable PhotoView, and shows a play button only
 * when MediaTypeUtil reports the path as a video. Tapping on or outside the photo triggers the
 * activity's back press, and the play button opens DVEasyVideoPlayActivity for the path. Create
 * the fragment through newInstance so the "mediaInfo" argument exists. onCreateView inflates,
 * binds the views and then loads, in that order, because loading uses both the views and the
 * activity.
 */
package com.tencent.mobilebase.mediaselect.media.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.tencent.mobilebase.mediaselect.media.ui.activity.DVEasyVideoPlayActivity;

import lib.media.select.base.core.MediaSelectManager;
import lib.media.select.base.core.R;
import lib.media.select.base.core.bean.MediaInfo;
import lib.media.select.base.core.utils.MediaTypeUtil;

/**
 * @类名: WatchMediaVPItemFragment
 * @功能: 预览单个媒体的Fragment
 */

public class WatchMediaVPItemFragment extends Fragment implements View.OnClickListener {

  public Activity activity;
  public View rootView;
  public PhotoView photoView;
  public ImageView playIcon;
  public MediaInfo mediaInfo;

  /**
   * Stores the item under "mediaInfo", the key loadMedia reads back.
   */
  public static WatchMediaVPItemFragment newInstance(MediaInfo mediaInfo) {
    WatchMediaVPItemFragment fragment = new WatchMediaVPItemFragment();
    Bundle args = new Bundle();
    args.putSerializable("mediaInfo", mediaInfo);
    fragment.setArguments(args);
    return fragment;
  }

  private void initViews() {
    photoView = findView(R.id.iv_photo);
    playIcon = findView(R.id.iv_videoPlayIcon);
    playIcon.setOnClickListener(this);
  }

  private void loadMedia() {
    // Throws if the fragment was created without newInstance's arguments, because getArguments
    // would then be null.
    mediaInfo = (MediaInfo) getArguments().getSerializable("mediaInfo");
    photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
      @Override
      public void onPhotoTap(ImageView view, float x, float y) {
        // Any tap on the image closes the preview through the activity's back handling.
        activity.onBackPressed();
      }
    });
    photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
      @Override
      public void onOutsidePhotoTap(ImageView view) {
        activity.onBackPressed();
      }
    });
    // The same image loader runs for video paths as well, and the play icon is overlaid on the
    // result.
    MediaSelectManager.getInstance().loadImage(activity, mediaInfo.path, photoView);
    if (MediaTypeUtil.isVideo(mediaInfo.path)) {
      // The visibility is changed only when it differs from the wanted state.
      if (playIcon.getVisibility() == View.GONE) {
        playIcon.setVisibility(View.VISIBLE);
      }
    } else {
      if (playIcon.getVisibility() == View.VISIBLE) {
        playIcon.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.iv_videoPlayIcon) {
      DVEasyVideoPlayActivity.launch(activity, mediaInfo.path);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // A new view is inflated on every call, unlike the reuse in the sibling fragments.
    rootView = inflater.inflate(R.layout.fragment_dv_gv_item_watch_media, null);
    // Must be set before loadMedia, because the tap listeners and the image loader use it.
    activity = getActivity();
    initViews();
    loadMedia();
    return rootView;
  }

  public final <T extends View> T findView(@IdRes int id) {
    // Returns null when no view has been inflated yet.
    return rootView != null ? rootView.findViewById(id) : null;
  }

}
