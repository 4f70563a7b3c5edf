/*
 * Holds typed references to the views of the web_page layout plus a bindable WebViewModel, and
 * offers static inflate and bind methods for that layout. Overloads lacking a component delegate
 * with DataBindingUtil.getDefaultComponent(). Every one of them reaches inflateInternal or the
 * base bind with AppResources.LayoutIds.web_page. setModel is abstract, so applying the model is
 * up to a subclass; getModel returns mModel as it stands.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

import app.obnodex.home.WebViewModel;

public abstract class WebPageBinding extends ViewDataBinding {

  public abstract void setModel(@Nullable WebViewModel model);

  @Bindable
  public WebViewModel mModel;

  @NonNull
  public final View backView;

  @NonNull
  public final View backClickView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button feedbackButton;

  @NonNull
  public final Button reloadButton;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final FrameLayout webLayout;

  @NonNull
  public final View notchContainer;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View headerNav;

  /**
   * Each view argument goes to one field in order, under a shorter name, for example btnBack to
   * backView and vHeaderNav to headerNav. Three Buttons and several plain Views share types, so a
   * caller that swaps, say, btnClose and btnReload compiles but wires the wrong buttons.
   */
  public WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnBack, View btnBackClick, Button btnClose, Button btnFeedback,
      Button btnReload, View headerDivideView, FrameLayout layoutWeb, View notchContainer,
      ProgressBar progressLoading, TextView tvTitle, View vHeaderNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = btnBack;
    this.backClickView = btnBackClick;
    this.closeButton = btnClose;
    this.feedbackButton = btnFeedback;
    this.reloadButton = btnReload;
    this.headerDivider = headerDivideView;
    this.webLayout = layoutWeb;
    this.notchContainer = notchContainer;
    this.loadingProgress = progressLoading;
    this.titleText = tvTitle;
    this.headerNav = vHeaderNav;
  }

  @Nullable
  public WebViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the web_page XML for every inflate path.
    return ViewDataBinding.<WebPageBinding>inflateInternal(inflater, AppResources.LayoutIds.web_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null root and attachToRoot false.
    return ViewDataBinding.<WebPageBinding>inflateInternal(inflater, AppResources.LayoutIds.web_page, null, false, component);
  }

  public static WebPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a web_page layout, because that layout id is passed to the
    // base bind.
    return (WebPageBinding)bind(component, view, AppResources.LayoutIds.web_page);
  }
}
