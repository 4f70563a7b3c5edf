/*
 * Binding for a layout with one menu icon ImageView and a bindable MenuItem. The concrete subclass
 * supplies setViewModel, and getViewModel returns whatever is stored in viewModel. Every inflate
 * overload ends in inflateInternal with AppResources.LayoutIds.menuIcon, and bind looks up the
 * binding for that layout id, using the default component when none is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import game.search.MenuItem;

public abstract class MenuIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView menuIcon;

  @Bindable
  public MenuItem viewModel;

  public MenuIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView menuIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuIcon = menuIcon;
  }

  public abstract void setViewModel(@Nullable MenuItem viewModel);

  /**
   * Returns null until a subclass setter stores an item in viewModel.
   */
  @Nullable
  public MenuItem getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MenuIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete subclass is created, which keeps this cast valid.
    return ViewDataBinding.<MenuIconBinding>inflateInternal(inflater, AppResources.LayoutIds.menuIcon, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MenuIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MenuIconBinding>inflateInternal(inflater, AppResources.LayoutIds.menuIcon, null, false, component);
  }

  public static MenuIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuIconBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root view of the menu icon layout gives a binding of this type.
    return (MenuIconBinding)bind(component, view, AppResources.LayoutIds.menuIcon);
  }
}
