/*
 * Declares the binding for the page_d layout, which exposes no view fields and carries one
 * bindable DialogViewModel named pageModel. All six factory methods resolve to ViewDataBinding's
 * inflateInternal or bind with page_d; those without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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

import com.tencent.start.R;

import viewmodel2.DialogViewModel;

public abstract class PageBinding extends ViewDataBinding {
  /**
   * Returned as-is by getPageModel; it is null until something assigns it.
   */
  @Bindable
  public DialogViewModel mPageModel;

  public PageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Left to the concrete subclass, which decides how a new model is stored and rebound.
   */
  public abstract void setPageModel(@Nullable DialogViewModel pageModel);

  @Nullable
  public DialogViewModel getPageModel() {
    return mPageModel;
  }

  @NonNull
  public static PageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PageBinding>inflateInternal(inflater, R.layout.page_d, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller must place the returned root.
    return ViewDataBinding.<PageBinding>inflateInternal(inflater, R.layout.page_d, null, false, component);
  }

  @Deprecated
  public static PageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding that ViewDataBinding returns for page_d.
    return (PageBinding)bind(component, view, R.layout.page_d);
  }
}
