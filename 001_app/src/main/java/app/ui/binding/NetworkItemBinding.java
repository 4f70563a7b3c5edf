/*
 * Links the network_item layout to a NetworkMenuItem view model through data binding, and exposes
 * two guidelines and an image view from that layout. Each bind or inflate overload that takes no
 * component forwards to the one that does, passing DataBindingUtil's default component. That
 * overload hands the network_item layout id to ViewDataBinding, which creates the concrete
 * subclass. The concrete subclass's setViewModel fills the bindable view-model field, and
 * getViewModel reads it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import game.search.NetworkMenuItem;

public abstract class NetworkItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivNetworkItem;

  /**
   * May be null; it stays null until setViewModel is called on the concrete subclass.
   */
  @Bindable
  public NetworkMenuItem viewModel;

  public NetworkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineLeft, Guideline guidelineRight, ImageView ivNetworkItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivNetworkItem = ivNetworkItem;
  }

  public static NetworkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NetworkItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when ViewDataBinding returns a binding generated for network_item, so
    // the view must come from that layout.
    return (NetworkItemBinding)ViewDataBinding.bind(component, view, AppResources.LayoutIds.network_item);
  }

  @NonNull
  public static NetworkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NetworkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NetworkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (NetworkItemBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.network_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NetworkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated view comes back unattached to any parent.
    return (NetworkItemBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.network_item, null, false, component);
  }

  @Nullable
  public NetworkMenuItem getViewModel() {
    return this.viewModel;
  }

  public abstract void setViewModel(@Nullable NetworkMenuItem viewModel);
}
