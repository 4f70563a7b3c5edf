/*
 * Data-binding holder for a layout driven by a single DialogViewModel, held in the bindable
 * viewModel field. The subclass decides in setViewModel how the model is stored and when views
 * refresh, while getViewModel returns the field as it stands. Every inflate overload routes to
 * inflateInternal with the PANEL_VIEW_MODEL layout id. bind wraps a view that already came from
 * that layout.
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

import com.tencent.start.AppResources;
import viewmodel2.DialogViewModel;

public abstract class PanelViewModelBinding extends ViewDataBinding {
  @Bindable
  public DialogViewModel viewModel;

  public PanelViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * getViewModel returns whatever the implementing subclass assigned to viewModel, or null before
   * any assignment.
   */
  public abstract void setViewModel(@Nullable DialogViewModel viewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static PanelViewModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PanelViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PanelViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PanelViewModelBinding>inflateInternal(inflater, AppResources.LayoutIds.PANEL_VIEW_MODEL, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PanelViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no root and attachToRoot false leaves the result unattached, so the caller
    // places it into a container.
    return ViewDataBinding.<PanelViewModelBinding>inflateInternal(inflater, AppResources.LayoutIds.PANEL_VIEW_MODEL, null, false, component);
  }

  public static PanelViewModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PanelViewModelBinding bind(@NonNull View view, @Nullable Object component) {
    return (PanelViewModelBinding)bind(component, view, AppResources.LayoutIds.PANEL_VIEW_MODEL);
  }
}
