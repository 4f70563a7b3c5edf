/*
 * Data-binding mapper for this module that holds no bindings of its own: both getDataBinder
 * overloads run a tag check and then return null. Binding lookups are instead served by the two
 * mappers listed in collectDependencies. The class also converts BR ids back to names through
 * BrNames, and layout tags to ids through LayoutIds, which is empty.
 */
package com.tencent.start.shell;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with zero entries and never filled here, so get returns the default 0 for every layout
   * id and neither tag check can throw.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Only a layout registered with a positive value would require a tagged root view; returning
    // null signals that this mapper has no binding for the layout.
    if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index error occurs.
    if(views == null || views.length == 0) { return null;  }
    if (tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below: the androidx base-adapters mapper and the
    // one from com.tencent.start.
    List<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(2);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.tencent.start.DataBinderMapperImpl());
    return mappers;
  }


  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 54.
    return BrNames.names.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0. Any other tag also gives 0, because the map is empty and tmpVal is null.
    if(tag == null) { return 0;  }
    Integer tmpVal = LayoutIds.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class BrNames {
    /**
     * Capacity 55 equals the number of entries; each index must equal the BR constant of the same
     * name.
     */
    public static final SparseArray<String> names = new SparseArray<String>(55);

    static {
      names.put(0, "_all");
      names.put(1, "authInfoObservable");
      names.put(2, "baseViewModel");
      names.put(3, "buttonHeight");
      names.put(4, "buttonPosition");
      names.put(5, "buttonViewState");
      names.put(6, "buttonVisibility");
      names.put(7, "buttonWidth");
      names.put(8, "component");
      names.put(9, "controlId");
      names.put(10, "controlType");
      names.put(11, "coronaVisibility");
      names.put(12, "couponManager");
      names.put(13, "currentSignal");
      names.put(14, "customizedTouchDelegate");
      names.put(15, "dataComponent");
      names.put(16, "deleteZoneViewModel");
      names.put(17, "floatManager");
      names.put(18, "game");
      names.put(19, "gameItem");
      names.put(20, "hangComponent");
      names.put(21, "height");
      names.put(22, "homeBizPendantManager");
      names.put(23, "item");
      names.put(24, "mainImage");
      names.put(25, "mainText");
      names.put(26, "mainViewModel");
      names.put(27, "menu");
      names.put(28, "notificationViewModel");
      names.put(29, "pluginComponent");
      names.put(30, "position");
      names.put(31, "queueAdItem");
      names.put(32, "queueComponent");
      names.put(33, "queueConfigItem");
      names.put(34, "queueFlipperData");
      names.put(35, "queueGameItem");
      names.put(36, "stickHeight");
      names.put(37, "stickPosition");
      names.put(38, "stickWidth");
      names.put(39, "tipPosition");
      names.put(40, "toggleHeight");
      names.put(41, "togglePosition");
      names.put(42, "toggleViewState");
      names.put(43, "toggleVisibility");
      names.put(44, "toggleWidth");
      names.put(45, "touchListener");
      names.put(46, "userAuthManager");
      names.put(47, "userVipTimeManager");
      names.put(48, "viewLifeCycle");
      names.put(49, "viewModel");
      names.put(50, "viewState");
      names.put(51, "vmProductInfo");
      names.put(52, "webComponent");
      names.put(53, "width");
      names.put(54, "z");
    }
  }

  public static class LayoutIds {
    /**
     * Empty, so getLayoutId finds no tag in it.
     */
    public static final HashMap<String, Integer> ids = new HashMap<String, Integer>(0);
  }
}
