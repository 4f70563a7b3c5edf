/*
 * Abstract data binding holding the welfare layout's views: two buttons, a container view, a
 * progress bar, a tips text and a StartWebView, plus a bindable RetryStateViewModel. Every inflate
 * and bind overload passes the welfare layout id to the base library, using the default binding
 * component when none is given. setViewModel is left to a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.common.view.StartWebView;

import viewmodel2.RetryStateViewModel;

public abstract class WelfareBinding extends ViewDataBinding {

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnReload;

  @NonNull
  public final View notchContainerWelfare;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView tvUnloginTips;

  /**
   * Written only through the subclass's setViewModel; getViewModel returns it as stored, null
   * until one is set.
   */
  @Bindable
  public RetryStateViewModel viewModel;

  @NonNull
  public final StartWebView webview;

  /**
   * _localFieldCount is forwarded to the base class, which sizes its observable listener slots
   * from it.
   */
  public WelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, Button btnReload, View notchContainerWelfare, ProgressBar progressLoading,
      TextView tvUnloginTips, StartWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnReload = btnReload;
    this.notchContainerWelfare = notchContainerWelfare;
    this.progressLoading = progressLoading;
    this.tvUnloginTips = tvUnloginTips;
    this.webview = webview;
  }

  public abstract void setViewModel(@Nullable RetryStateViewModel viewModel);

  @Nullable
  public RetryStateViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static WelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the caller places the root view itself.
    return ViewDataBinding.<WelfareBinding>inflateInternal(inflater, AppResources.LayoutIds.welfare, null, false, bindingComponent);
  }

  @NonNull
  public static WelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the welfare layout and returns its binding, typed as WelfareBinding
    // by the type argument.
    return ViewDataBinding.<WelfareBinding>inflateInternal(inflater, AppResources.LayoutIds.welfare, root, attachToRoot, bindingComponent);
  }

  public static WelfareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelfareBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up the binding for an already inflated view of the welfare layout; the cast assumes
    // that layout id maps to a WelfareBinding.
    return (WelfareBinding)bind(bindingComponent, view, AppResources.LayoutIds.welfare);
  }
}
