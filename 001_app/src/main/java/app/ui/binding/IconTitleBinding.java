/*
 * Exposes the icon and title views of the iconTitle layout together with a bindable
 * SearchResultHotChildItem model, and creates bindings through the data binding library. The
 * inflate factories create the layout, while the bind factories wrap an existing view tree; the
 * short overloads supply DataBindingUtil.getDefaultComponent(). setModel is abstract, so how a
 * model reaches the views is decided by the concrete subclass, while getModel only reads mModel
 * back.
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
import com.tencent.start.base.common.view.RoundCornerImage;

import game.search.SearchResultHotChildItem;

public abstract class IconTitleBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerImage ivIcon;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  public SearchResultHotChildItem mModel;

  public IconTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerImage ivIcon, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the concrete binding subclass; this is how callers hand an item to the layout.
   */
  public abstract void setModel(@Nullable SearchResultHotChildItem model);

  @Nullable
  public SearchResultHotChildItem getModel() {
    return mModel;
  }

  @NonNull
  public static IconTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false, so the returned root view
    // is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IconTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IconTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IconTitleBinding>inflateInternal(inflater, AppResources.LayoutIds.iconTitle, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IconTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IconTitleBinding>inflateInternal(inflater, AppResources.LayoutIds.iconTitle, null, false, component);
  }

  public static IconTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general result of ViewDataBinding.bind; the view passed in is expected to come
    // from the iconTitle layout.
    return (IconTitleBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.iconTitle);
  }
}
