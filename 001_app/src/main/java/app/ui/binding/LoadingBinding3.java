/*
 * Abstract data-binding base for the loading layout. It keeps that layout's ProgressBar and
 * TextView and a bindable DialogViewModel whose setter a concrete subclass supplies. The inflate
 * overloads go through ViewDataBinding.inflateInternal with the loading layout id, and the bind
 * overloads attach to a view already inflated from it. Overloads without a component use
 * DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import viewmodel2.DialogViewModel;

public abstract class LoadingBinding3 extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressLoadingRing;

  @NonNull
  public final TextView textQuttingWording;

  @Bindable
  public DialogViewModel model;

  public LoadingBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressLoadingRing, TextView textQuttingWording) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressLoadingRing = progressLoadingRing;
    this.textQuttingWording = textQuttingWording;
  }

  /**
   * A subclass implements this setter.
   */
  public abstract void setModel(@Nullable DialogViewModel model);

  /**
   * Reads the field directly, so it returns null until a subclass has stored a model.
   */
  @Nullable
  public DialogViewModel getModel() {
    return model;
  }

  @NonNull
  public static LoadingBinding3 inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadingBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadingBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoadingBinding3>inflateInternal(inflater, AppResources.LayoutIds.loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoadingBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoadingBinding3>inflateInternal(inflater, AppResources.LayoutIds.loading, null, false, component);
  }

  public static LoadingBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the loading layout.
    return (LoadingBinding3)bind(component, view, AppResources.LayoutIds.loading);
  }
}
