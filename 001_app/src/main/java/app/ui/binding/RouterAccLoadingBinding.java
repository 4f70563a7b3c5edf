/*
 * Abstract data-binding class for the router_acc_loading layout that keeps five child views and a
 * bindable DialogViewModel in menu. A concrete subclass passes the views it found to the
 * constructor, which stores them under names that differ from the parameter names, such as
 * ivLaunchRouterAcc becoming launchIcon. The static inflate and bind overloads fill in
 * DataBindingUtil's default component when none is given. They cast the result of
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for R.layout.router_acc_loading to this
 * type, and setMenu is left to the subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.R;

import viewmodel2.DialogViewModel;

public abstract class RouterAccLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView launchIcon;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView gameLoadingText;

  @NonNull
  public final TextView routerAccText;

  @Bindable
  public DialogViewModel menu;

  public RouterAccLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLaunchRouterAcc, LinearLayout layoutProgress, ProgressBar progressLoading,
      TextView textGameLoading, TextView textRouterAcc) {
    // The parent constructor runs first, so the final view fields are still unset while it
    // executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.launchIcon = ivLaunchRouterAcc;
    this.progressLayout = layoutProgress;
    this.progressBar = progressLoading;
    this.gameLoadingText = textGameLoading;
    this.routerAccText = textRouterAcc;
  }

  public abstract void setMenu(@Nullable DialogViewModel menu);

  @Nullable
  public DialogViewModel getMenu() {
    return menu;
  }

  @NonNull
  public static RouterAccLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RouterAccLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RouterAccLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only when the binding created for router_acc_loading extends this class;
    // otherwise it throws ClassCastException.
    return (RouterAccLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.router_acc_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RouterAccLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null root and attachToRoot false returns a detached view tree that the
    // caller must add to a parent itself.
    return (RouterAccLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.router_acc_loading, null, false, component);
  }

  public static RouterAccLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RouterAccLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (RouterAccLoadingBinding) ViewDataBinding.bind(component, view, R.layout.router_acc_loading);
  }
}
