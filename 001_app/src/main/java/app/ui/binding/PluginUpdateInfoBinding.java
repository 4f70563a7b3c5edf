/*
 * Data-binding holder for a layout with one text view, updateInfoText, and a bindable
 * DialogViewModel variable kept in viewModel3. The concrete subclass implements setViewModel.
 * getViewModel reads viewModel3, so the two agree only if the subclass writes that field. All
 * inflate overloads end in inflateInternal with the PLUGIN_UPDATE_INFO layout id, and bind
 * attaches to an already inflated view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import viewmodel2.DialogViewModel;

public abstract class PluginUpdateInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView updateInfoText;

  @Bindable
  public DialogViewModel viewModel3;

  /**
   * The pluginUpdateInfo argument becomes updateInfoText; the local field count goes to the base
   * class, which tracks that many observed fields.
   */
  public PluginUpdateInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pluginUpdateInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateInfoText = pluginUpdateInfo;
  }

  public abstract void setViewModel(@Nullable DialogViewModel viewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    return viewModel3;
  }

  @NonNull
  public static PluginUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to the component installed in DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PluginUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PluginUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PluginUpdateInfoBinding>inflateInternal(inflater, AppResources.LayoutIds.PLUGIN_UPDATE_INFO, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PluginUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PluginUpdateInfoBinding>inflateInternal(inflater, AppResources.LayoutIds.PLUGIN_UPDATE_INFO, null, false, component);
  }

  public static PluginUpdateInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PluginUpdateInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from PLUGIN_UPDATE_INFO, the layout id the base class
    // uses to choose the binding.
    return (PluginUpdateInfoBinding)bind(component, view, AppResources.LayoutIds.PLUGIN_UPDATE_INFO);
  }
}
