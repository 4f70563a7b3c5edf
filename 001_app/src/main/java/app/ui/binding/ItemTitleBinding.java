/*
 * Holds the single TextView of a title row and a bindable SearchItemHeader item. setItem is
 * abstract, so the concrete subclass decides how the item reaches tvTitle; getItem only returns
 * the stored field. All inflate and bind overloads route to ViewDataBinding with the itemTitle
 * layout id and use DataBindingUtil's default component when none is given.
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
import game.search.SearchItemHeader;

public abstract class ItemTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @Bindable
  public SearchItemHeader item;

  public ItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable SearchItemHeader item);

  @Nullable
  public SearchItemHeader getItem() {
    // Returns null if setItem never stored anything, so callers must handle a missing header.
    return item;
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes attachToRoot straight to inflation, so a true value with a null root cannot attach
    // the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTitleBinding>inflateInternal(inflater, AppResources.LayoutIds.itemTitle, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the single-argument inflate, but with a caller-chosen component.
    return ViewDataBinding.<ItemTitleBinding>inflateInternal(inflater, AppResources.LayoutIds.itemTitle, null, false, component);
  }

  public static ItemTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The itemTitle layout id passed here selects the binding built for this view.
    return ViewDataBinding.<ItemTitleBinding>bind(component, view, AppResources.LayoutIds.itemTitle);
  }
}
