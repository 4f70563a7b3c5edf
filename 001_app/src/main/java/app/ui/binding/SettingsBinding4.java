/*
 * Binds the side_menu_settings layout and exposes its two SideMenuSelectTextView views and a
 * bindable ObnoDexPlayViewModel item. The inflate and bind overloads all go to ViewDataBinding
 * with that layout id, and the shorter forms add DataBindingUtil's default component. The result
 * is cast to this abstract type, so the object ViewDataBinding returns must be a subclass of it.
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

import com.tencent.start.AppResources.LayoutIds;
import com.tencent.start.pc.common.view.SideMenuSelectTextView;

public abstract class SettingsBinding4 extends ViewDataBinding {
  @NonNull
  public final SideMenuSelectTextView firstSettingText;

  @NonNull
  public final SideMenuSelectTextView secondSettingText;

  /**
   * Starts null. getItem returns it directly, while setting it is left to the subclass's setItem.
   */
  @Bindable
  public ObnoDexPlayViewModel item;

  public SettingsBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      SideMenuSelectTextView tvSetting1, SideMenuSelectTextView tvSetting2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSettingText = tvSetting1;
    this.secondSettingText = tvSetting2;
  }

  /**
   * Abstract, so the concrete binding subclass decides how the item is stored and applied to the
   * views.
   */
  public abstract void setItem(@Nullable ObnoDexPlayViewModel item);

  @Nullable
  public ObnoDexPlayViewModel getItem() {
    return this.item;
  }

  @NonNull
  public static SettingsBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (SettingsBinding4)ViewDataBinding.inflateInternal(inflater, LayoutIds.side_menu_settings, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SettingsBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; the layout id is fixed, so
    // every overload builds a side_menu_settings binding.
    return (SettingsBinding4)ViewDataBinding.inflateInternal(inflater, LayoutIds.side_menu_settings, root, attachToRoot, component);
  }

  public static SettingsBinding4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsBinding4 bind(@NonNull View view, @Nullable Object component) {
    // Passes the side_menu_settings id along with the view, so the view should be the root of that
    // layout.
    return (SettingsBinding4)ViewDataBinding.bind(component, view, LayoutIds.side_menu_settings);
  }
}
