/*
 * Wraps views inflated from the item_data layout in a binding that carries one bindable banner
 * item. The static factories either inflate the layout or attach to a view that already holds it.
 * Every one of them ends in the data binding library's inflateInternal or bind with the same
 * layout id. Overloads without a component argument fill in DataBindingUtil's default component,
 * so callers choose only whether and where to attach.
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

import app.viewitem.ViewItemBottomBanner;

import com.tencent.start.R;

public abstract class ItemDataBinding extends ViewDataBinding {
  /**
   * Holds the value getItem returns; the abstract setItem is where a concrete binding stores it.
   */
  @Bindable
  public ViewItemBottomBanner item;

  public ItemDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ViewItemBottomBanner item);

  @Nullable
  public ViewItemBottomBanner getItem() {
    return item;
  }

  @NonNull
  public static ItemDataBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDataBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDataBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false yields a detached root view, which the caller must add
    // to a view hierarchy itself.
    return (ItemDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_data, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemDataBinding inflateViewWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ItemDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_data, root, attachToRoot, bindingComponent);
  }

  public static ItemDataBinding bindView(@NonNull View viewRoot) {
    return bindViewWithComponent(viewRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDataBinding bindViewWithComponent(@NonNull View viewRoot,
      @Nullable Object bindingComponent) {
    return (ItemDataBinding)ViewDataBinding.bind(bindingComponent, viewRoot, R.layout.item_data);
  }
}
