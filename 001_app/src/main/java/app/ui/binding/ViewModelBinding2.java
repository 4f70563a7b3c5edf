/*
 * Binds a ViewPageImage model to the viewModel2 layout through the data binding library and
 * exposes no child view fields of its own. Its factories either inflate the layout or wrap an
 * existing view, and the short overloads fill in DataBindingUtil.getDefaultComponent(). The
 * abstract setModel leaves the wiring from model to views to the concrete subclass.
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

import game.search.ViewPageImage;

public abstract class ViewModelBinding2 extends ViewDataBinding {
  @Bindable
  public ViewPageImage mModel;

  /**
   * Takes only the shared ViewDataBinding arguments, since this class keeps no view references.
   */
  public ViewModelBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable ViewPageImage model);

  @Nullable
  public ViewPageImage getModel() {
    // Returns whatever mModel holds, which is null until a model is assigned.
    return mModel;
  }

  @NonNull
  public static ViewModelBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewModelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view; when
    // true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewModelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewModelBinding2>inflateInternal(inflater, AppResources.LayoutIds.viewModel2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewModelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewModelBinding2>inflateInternal(inflater, AppResources.LayoutIds.viewModel2, null, false, component);
  }

  /**
   * Wraps a view already inflated from viewModel2 rather than inflating a new one, using the
   * default component.
   */
  public static ViewModelBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewModelBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (ViewModelBinding2) ViewDataBinding.bind(component, view, AppResources.LayoutIds.viewModel2);
  }
}
