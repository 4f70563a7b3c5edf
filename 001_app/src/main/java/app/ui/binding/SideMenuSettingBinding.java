/*
 * Declares the data-binding view for the start_pc_common_setting_view layout, which has two
 * SideMenuSelectTextView items. An ObnoDexPlayViewModel, the same model type NormalSettingView
 * holds, is kept in mModel and set by a concrete subclass's setModel. Inflate and bind overloads
 * all target that one layout through ViewDataBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.obnodex.home.ObnoDexPlayViewModel;
import com.tencent.start.R;
import com.tencent.start.pc.common.view.SideMenuSelectTextView;

public abstract class SideMenuSettingBinding extends ViewDataBinding {
  @NonNull
  public final SideMenuSelectTextView settingItemFirst;

  @NonNull
  public final SideMenuSelectTextView settingItemSecond;

  /**
   * Null until setModel is called; getModel returns it directly.
   */
  @Bindable
  public ObnoDexPlayViewModel mModel;

  /**
   * Stores the two items unchanged; _localFieldCount goes to the base class as the subclass's
   * observable slot count.
   */
  public SideMenuSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SideMenuSelectTextView settingItemFirst, SideMenuSelectTextView settingItemSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingItemFirst = settingItemFirst;
    this.settingItemSecond = settingItemSecond;
  }

  public abstract void setModel(@Nullable ObnoDexPlayViewModel model);

  @Nullable
  public ObnoDexPlayViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SideMenuSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the deprecated component overload with a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SideMenuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SideMenuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding returned is the one the framework maps to this layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.start_pc_common_setting_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SideMenuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.start_pc_common_setting_view, null, false, component);
  }

  public static SideMenuSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SideMenuSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from start_pc_common_setting_view.
    return (SideMenuSettingBinding)bind(component, view, R.layout.start_pc_common_setting_view);
  }
}
