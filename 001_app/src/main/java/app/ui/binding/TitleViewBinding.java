/*
 * Declares the typed holder for the titleView layout, with one title TextView and a bindable
 * BaseViewModel2. The concrete binding supplies setData. The static inflate and bind overloads
 * resolve the layout through ViewDataBinding, using DataBindingUtil.getDefaultComponent() unless a
 * component is passed.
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
import viewmodel2.BaseViewModel2;

public abstract class TitleViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * getData returns this field, which setData implementations assign.
   */
  @Bindable
  public BaseViewModel2 data;

  /**
   * _localFieldCount sets how many observable slots ViewDataBinding reserves for the concrete
   * binding.
   */
  public TitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setData(@Nullable BaseViewModel2 data);

  @Nullable
  public BaseViewModel2 getData() {
    return data;
  }

  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is cast to TitleViewBinding, so titleView must be bound to this type.
    return (TitleViewBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.titleView, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This inflates without a parent and without attaching.
    return (TitleViewBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.titleView, null, false, component);
  }

  public static TitleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the titleView layout, or the cast fails.
    return (TitleViewBinding)bind(component, view, AppResources.LayoutIds.titleView);
  }
}
