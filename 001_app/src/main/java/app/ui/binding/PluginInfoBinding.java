/*
 * Binds the plugin_info layout, exposing its single pluginUpdateInfo text view, and carries a
 * DialogViewModel as the bindable model. The static inflate and bind methods build or wrap the
 * view tree through ViewDataBinding with the plugin_info layout id. The concrete subclass
 * implements setViewModel to write model data into the view.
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

import viewmodel2.DialogViewModel;

import com.tencent.start.R;

/**
 * 插件升级相关
 */
public abstract class PluginInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView pluginUpdateInfo;

  /**
   * Model last given to setViewModel; getViewModel returns it, or null before one is set.
   */
  @Bindable
  public DialogViewModel viewModel;

  public PluginInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pluginUpdateInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pluginUpdateInfo = pluginUpdateInfo;
  }

  public abstract void setViewModel(@Nullable DialogViewModel viewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static PluginInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, no parent and no attach, so the caller adds the returned root to
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PluginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PluginInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.plugin_info, null, false, component);
  }

  @NonNull
  public static PluginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PluginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true; otherwise root only supplies
    // layout params.
    return (PluginInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.plugin_info, root, attachToRoot, component);
  }

  public static PluginInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from plugin_info rather than building a new tree.
   */
  @Deprecated
  public static PluginInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (PluginInfoBinding) ViewDataBinding.bind(component, view, R.layout.plugin_info);
  }
}
