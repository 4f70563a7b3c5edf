/*
 * Binds one ItemData view model to the LayoutIds.itemData layout. No view fields are exposed, only
 * the mViewModel variable. The short inflate and bind overloads fill in DataBindingUtil's default
 * component and forward to the deprecated overloads that take one.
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

import com.tencent.start.ResourceIds.LayoutIds;
import game.search.ItemData;

public abstract class SingleViewModelBinding extends ViewDataBinding {
  @Bindable
  public ItemData mViewModel;

  /**
   * No view references are passed, only the component, root and local field count, since this
   * class exposes no view fields.
   */
  public SingleViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * This is abstract, so a subclass decides how the value is stored and applied to the views.
   */
  public abstract void setViewModel(@Nullable ItemData viewModel);

  @Nullable
  public ItemData getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SingleViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller has none of its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SingleViewModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SingleViewModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SingleViewModelBinding>inflateInternal(inflater, LayoutIds.itemData, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SingleViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated view without attaching it to any
    // parent.
    return ViewDataBinding.<SingleViewModelBinding>inflateInternal(inflater, LayoutIds.itemData, null, false, component);
  }

  @Deprecated
  public static SingleViewModelBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for the itemData layout id, hence the cast.
    return (SingleViewModelBinding)bind(component, view, LayoutIds.itemData);
  }
}
