/*
 * Binds the plugin_update layout, exposing its pluginUpdateInfo text view and holding a
 * PluginComponent as the bindable variable. The static inflate methods create instances and bind
 * attaches to an existing view, all routed through ViewDataBinding with the plugin_update layout
 * id. The concrete subclass implements setPluginComponent to apply the component to the layout.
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

import plugin2.PluginComponent;

import com.tencent.start.R;

/**
 * 插件升级相关
 */
public abstract class PluginUpdateBinding extends ViewDataBinding {
  @NonNull
  public final TextView pluginUpdateInfo;

  /**
   * Set through setPluginComponent; may be null, and getPluginComponent then returns null.
   */
  @Bindable
  public PluginComponent mPluginComponent;

  public PluginUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pluginUpdateInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pluginUpdateInfo = pluginUpdateInfo;
  }

  public abstract void setPluginComponent(@Nullable PluginComponent pluginComponent);

  @Nullable
  public PluginComponent getPluginComponent() {
    return mPluginComponent;
  }

  @NonNull
  public static PluginUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent, so the result is not attached to any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PluginUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PluginUpdateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.plugin_update, null, false, component);
  }

  @NonNull
  public static PluginUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PluginUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument overload ends here. root supplies layout params and receives the tree
    // only if attachToRoot is true.
    return (PluginUpdateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.plugin_update, root, attachToRoot, component);
  }

  public static PluginUpdateBinding bind(@NonNull View view) {
    // Wraps a view already inflated from plugin_update, using the default component, instead of
    // inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PluginUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    return (PluginUpdateBinding) ViewDataBinding.bind(component, view, R.layout.plugin_update);
  }
}
