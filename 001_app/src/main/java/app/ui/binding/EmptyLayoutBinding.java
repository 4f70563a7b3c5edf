/*
 * Declares the data-binding class for the empty layout, which has no model and exposes no views.
 * Its static factories only inflate LayoutIds.emptyLayout or attach to an existing view through
 * ViewDataBinding. When no component is passed, they fall back to DataBindingUtil's default
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources.LayoutIds;

public abstract class EmptyLayoutBinding extends ViewDataBinding {
  public EmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // There are no views or variables of its own, so the constructor only forwards its arguments.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static EmptyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (EmptyLayoutBinding) ViewDataBinding.bind(component, view,LayoutIds.emptyLayout);
  }

  @Deprecated
  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached.
    return (EmptyLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.emptyLayout, null, false, component);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The three-argument inflate ends here with the default component; a non-null root with
    // attachToRoot true adds the inflated view to root.
    return (EmptyLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.emptyLayout, root, attachToRoot, component);
  }
}
