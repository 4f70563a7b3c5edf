/*
 * Data-binding holder for a layout driven by one DialogViewModel variable, kept in the bindable
 * viewModel field. A concrete subclass implements setViewModel, and getViewModel simply reads the
 * field back. The static inflate overloads all end in inflateInternal with the PAGE_VIEW_MODEL
 * layout id. bind attaches to a view already inflated from that layout.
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

public abstract class PageViewModelBinding extends ViewDataBinding {
  @Bindable
  public DialogViewModel viewModel;

  public PageViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so storing the model and refreshing the views is left to the subclass; getViewModel
   * reflects only what that subclass writes into viewModel.
   */
  public abstract void setViewModel(@Nullable DialogViewModel viewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static PageViewModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PageViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PageViewModelBinding>inflateInternal(inflater, AppResources.LayoutIds.PAGE_VIEW_MODEL, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PageViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached hierarchy that the caller must add to
    // a parent itself.
    return ViewDataBinding.<PageViewModelBinding>inflateInternal(inflater, AppResources.LayoutIds.PAGE_VIEW_MODEL, null, false, component);
  }

  public static PageViewModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageViewModelBinding bind(@NonNull View view, @Nullable Object component) {
    return (PageViewModelBinding)bind(component, view, AppResources.LayoutIds.PAGE_VIEW_MODEL);
  }
}
