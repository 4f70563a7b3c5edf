/*
 * Shows the device's photos, videos or both in a grid and passes item checks and clicks to a
 * callback. onCreateView takes the activity and the shared config, inflates the layout once, sets
 * up the grid, then creates empty lists and loads media, asking for storage permission first when
 * it is not held. Loaded media arrive as a map from folder key to items. populateMedia flattens
 * that map into allMedia, builds one folder entry per key plus a leading entry for all items, and
 * only then creates the adapter. The adapter listeners are attached only if callback is already
 * set when that happens.
 */
package com.tencent.mobilebase.mediaselect.media.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.tencent.mobilebase.mediaselect.media.utils.PermissionUtil;

import lib.media.select.base.core.MediaSelectManager;
import lib.media.select.base.core.R;
import lib.media.select.base.core.adapter.MediaListAdapter;
import lib.media.select.base.core.bean.MediaFolder;
import lib.media.select.base.core.bean.MediaInfo;
import lib.media.select.base.core.callback.MediaSelectCallback;
import lib.media.select.base.core.config.SelectConfig;
import lib.media.select.base.core.recycler.BaseRecyclerAdapter;
import lib.media.select.base.core.recycler.RecyclerViewHolder;
import lib.media.select.base.core.type.MediaType;
import lib.media.select.base.core.utils.DensityUtil;
import lib.media.select.base.core.utils.FileUtil;
import lib.media.select.base.core.utils.LayoutManagerUtil;
import lib.media.select.base.core.utils.MediaLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * @类名: MediaListFragment
 * @功能: 媒体列表Fragment
 */

public class MediaListFragment extends Fragment {

  public FragmentActivity activity;
  public RecyclerView recyclerView;
  public View rootView;
  /**
   * Stays null until populateMedia runs, so refreshItem and refreshAdapter do nothing before
   * loading finishes.
   */
  public MediaListAdapter adapter;
  // 所有媒体文件集合
  public ArrayList<MediaInfo> allMedia;
  // 按分组依次排列的具有标识功能的分割数据集合
  public ArrayList<MediaFolder> sections;
  // 媒体分组Map，key为分组名，value为该分组下的所有媒体数据
  public LinkedHashMap<String, ArrayList<MediaInfo>> groupedMedia;
  /**
   * Read from MediaSelectManager in onCreateView unless it was assigned before the view is
   * created.
   */
  public SelectConfig config;
  public MediaSelectCallback callback;

  public static MediaListFragment newInstance() {
    return new MediaListFragment();
  }

  private void initRecyclerView() {
    recyclerView = findView(R.id.rv_content);
    // The column count comes from config.spanCount.
    recyclerView.setLayoutManager(LayoutManagerUtil.createLayoutManager(activity, config.spanCount, 1));
    // With change animations off, notifyItemChanged from refreshItem rebinds the cell in place
    // instead of cross-fading it.
    if (recyclerView.getItemAnimator() != null) {
      ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      int spacing = DensityUtil.dp2px(activity, 3.0F);
      // spacing >> 1 halves the value, rounding down (7 becomes 3). Every item gets this half on
      // each side, so two neighbours end up one full spacing apart when spacing is even.
      int halfSpacing = spacing >> 1;

      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
          RecyclerView.State state) {
        outRect.left = halfSpacing;
        outRect.right = halfSpacing;
        outRect.top = halfSpacing;
        outRect.bottom = halfSpacing;
      }
    });
  }

  private void setupAdapter() {
    adapter = new MediaListAdapter(activity, allMedia);
    if (callback != null) {
      adapter.setOnCheckListener(new MediaListAdapter.OnCheckListener() {
        @Override
        public void onCheckChanged(int position, boolean isCheck) {
          // The position indexes allMedia, which is the same list the adapter was built over, so
          // both use the same order.
          MediaInfo media = allMedia.get(position);
          callback.onMediaCheck(media, isCheck);
        }

        @Override
        public boolean canCheck(int position, boolean isCheck) {
          // The callback receives the adapter position, not the MediaInfo, so it must resolve the
          // item on its own side.
          return callback.canCheck(position, isCheck);
        }
      });
      adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerViewHolder holder, int position) {
          callback.onMediaClick(allMedia, position);
        }
      });
    }
    recyclerView.setAdapter(adapter);
  }

  // 初始化SectionLists和groupedMedia数据集合
  private void initLists() {
    allMedia = new ArrayList<>();
    sections = new ArrayList<>();
    groupedMedia = new LinkedHashMap<>();
    // Loading starts right after the lists are emptied, because populateMedia only appends to
    // them.
    checkPermissionsAndLoad();
  }

  private void checkPermissionsAndLoad() {
    // The storage permission list goes through concat with no further permission groups.
    String[] permissions = PermissionUtil.concat(PermissionUtil.STORAGE_PERMISSIONS, new String[0][]);
    if (PermissionUtil.hasPermissions(activity, permissions)) {
      loadMedia();
    } else {
      PermissionUtil.requestPermissions(activity, permissions, new PermissionUtil.PermissionCallback() {
        @Override
        public void onGranted() {
          loadMedia();
        }

        @Override
        public void onDenied() {
          // On denial the whole host activity is finished, not just this fragment.
          Toast.makeText(activity, getString(R.string.permission_denied_tip), Toast.LENGTH_SHORT).show();
          activity.finish();
        }
      });
    }
  }

  /**
   * Rebinds a single cell, for example after its check state has changed elsewhere.
   */
  public void refreshItem(int position) {
    if (adapter != null) {
      adapter.notifyItemChanged(position);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    Log.d("sssssssss", "???????????????");
    // Values assigned before onCreateView are kept. The root view is inflated once and reused if
    // the view is created again.
    if (activity == null) {
      activity = getActivity();
    }
    if (config == null) {
      config = MediaSelectManager.getInstance().getConfig();
    }
    if (rootView == null) {
      // Inflated with a null parent, so the layout root's params are not resolved against the
      // container.
      rootView = inflater.inflate(R.layout.fragment_dv_media_list, null);
    }
    initRecyclerView();
    initLists();
    return rootView;
  }

  // 加载某种类型的媒体数据
  public void loadMedia() {
    // PHOTO loads only images and VIDEO loads only videos filtered by config.videoFilter. Any
    // other type loads videos first and then images inside the video callback, so both maps exist
    // before they are merged.
    if (config.mediaType == MediaType.PHOTO) {
      MediaLoader.loadImages(activity, new MediaLoader.OnLoadListener() {
        @Override
        public void onLoaded(LinkedHashMap<String, ArrayList<MediaInfo>> groupedMedia) {
          populateMedia(groupedMedia);
        }
      });
    } else if (config.mediaType == MediaType.VIDEO) {
      MediaLoader.loadVideos(activity, config.videoFilter, new MediaLoader.OnLoadListener() {
        @Override
        public void onLoaded(LinkedHashMap<String, ArrayList<MediaInfo>> groupedMedia) {
          populateMedia(groupedMedia);
        }
      });
    } else {
      MediaLoader.loadVideos(activity, config.videoFilter, new MediaLoader.OnLoadListener() {
        @Override
        public void onLoaded(final LinkedHashMap<String, ArrayList<MediaInfo>> videoMedia) {
          MediaLoader.loadImages(activity, new MediaLoader.OnLoadListener() {
            @Override
            public void onLoaded(LinkedHashMap<String, ArrayList<MediaInfo>> groupedMedia) {
              // Video folders keep their order at the front. An image folder whose key already
              // exists is appended to that video list, and new keys follow. For example, videos
              // {A:[v1]} and images {A:[i1], B:[i2]} give {A:[v1,i1], B:[i2]}.
              LinkedHashMap<String, ArrayList<MediaInfo>> temp =
                  new LinkedHashMap<>();
              temp.putAll(videoMedia);
              for (String key : groupedMedia.keySet()) {
                ArrayList<MediaInfo> items = temp.get(key);
                if (items == null) {
                  temp.put(key, groupedMedia.get(key));
                } else {
                  items.addAll(groupedMedia.get(key));
                }
              }
              populateMedia(temp);
            }
          });
        }
      });
    }
  }

  public <T extends View> T findView(@IdRes int id) {
    return rootView.findViewById(id);
  }

  public void setCallback(MediaSelectCallback callback) {
    this.callback = callback;
  }

  public void refreshAdapter() {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * A running sum over every populateMedia call, used as the count of the leading "all" entry.
   */
  public int totalCount = 0;
  // 将媒体数据的Map转换成列表
  private void populateMedia(LinkedHashMap<String, ArrayList<MediaInfo>> groupedMedia) {
    ArrayList<MediaInfo> temp = new ArrayList<>();
    for (String key : groupedMedia.keySet()) {
      ArrayList<MediaInfo> items = groupedMedia.get(key);
      this.groupedMedia.put(key, items);
      // The display name is FileUtil.getFolderName applied to the key, and the full key is kept as
      // the second value.
      sections.add(MediaFolder.create(
          FileUtil.getFolderName(key), key, items.size()));
      totalCount += items.size();
      temp.addAll(items);
    }

    // A new key in a LinkedHashMap goes last, so the combined "" entry follows the real folders in
    // the map.
    this.groupedMedia.put("", temp);
    // Inserted at index 0 so the combined entry leads the section list, even though it sits last
    // in the map.
    sections.add(0, MediaFolder.create("", "", totalCount));
    allMedia.addAll(temp);
    // 数据填充完毕后，设置Adapter刷新UI
    setupAdapter();
  }

}
