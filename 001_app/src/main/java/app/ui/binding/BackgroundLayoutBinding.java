/*
 * Declares the binding for a layout that holds one LinearLayout and a DialogViewModel variable.
 * Every inflate and bind overload ends in the data-binding library with the background layout id,
 * so the library's lookup for that id decides which concrete object is returned. That concrete
 * class also supplies the abstract setter.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

import viewmodel2.DialogViewModel;

public abstract class BackgroundLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutBackground;

  /**
   * Field behind getViewModel. The concrete setViewModel stores into it, and it stays null until a
   * view model is set.
   */
  @Bindable
  public DialogViewModel mViewModel;

  public BackgroundLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBackground = layoutBackground;
  }

  public abstract void setViewModel(@Nullable DialogViewModel viewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short overloads pass the library's default component: the one set through
    // DataBindingUtil.setDefaultComponent, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BackgroundLayoutBinding>inflateInternal(inflater, AppResources.LayoutIds.backgroundLayout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a view tree
    // itself.
    return ViewDataBinding.<BackgroundLayoutBinding>inflateInternal(inflater, AppResources.LayoutIds.backgroundLayout, null, false, component);
  }

  public static BackgroundLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BackgroundLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the background layout, because the library picks
    // the binding class from that layout id.
    return (BackgroundLayoutBinding)bind(component, view, AppResources.LayoutIds.backgroundLayout);
  }
}
