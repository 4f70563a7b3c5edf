/*
 * Declares the view holder for the login screen: a back button, a brand logo, the protocol check
 * box with its layout and text views, three guidelines, two login layouts, a notch view and a
 * loading bar. Each is a final field set once in the constructor. The view model lives in the
 * bindable viewModel field, which getViewModel returns, while writing it is left to a subclass
 * through setViewModel. The static factories inflate or bind against the login layout id through
 * the data-binding library, using DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import viewmodel2.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final CheckBox protocolCheck;

  @NonNull
  public final LinearLayout protocolLayout;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ConstraintLayout qqLoginLayout;

  @NonNull
  public final ConstraintLayout wxLoginLayout;

  @NonNull
  public final View notchView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView protocolText1;

  @NonNull
  public final TextView protocolText3;

  @NonNull
  public final TextView protocolText4;

  @NonNull
  public final TextView protocolText5;

  @Bindable
  public LoginViewModel viewModel;

  public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button back,
      ImageView brandLogoImg, CheckBox checkProtocol, LinearLayout checkProtocolLayout,
      Guideline guidelineBottom, Guideline guidelineLeft, Guideline guidelineRight,
      LinearLayout headerContainer, ConstraintLayout layoutLoginQq, ConstraintLayout layoutLoginWx,
      View notchContainer, ProgressBar progressLoading, TextView textProtocol1, TextView textProtocol3,
      TextView textProtocol4, TextView textProtocol5) {
    // The base class uses _localFieldCount to size its slots for observable fields; each view
    // argument is then kept as given in its final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = back;
    this.brandLogo = brandLogoImg;
    this.protocolCheck = checkProtocol;
    this.protocolLayout = checkProtocolLayout;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.headerContainer = headerContainer;
    this.qqLoginLayout = layoutLoginQq;
    this.wxLoginLayout = layoutLoginWx;
    this.notchView = notchContainer;
    this.loadingBar = progressLoading;
    this.protocolText1 = textProtocol1;
    this.protocolText3 = textProtocol3;
    this.protocolText4 = textProtocol4;
    this.protocolText5 = textProtocol5;
  }

  /**
   * Implemented by the concrete subclass. getViewModel returns only what is stored in viewModel.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    // Returns null while no model has been stored in viewModel.
    return viewModel;
  }

  @NonNull
  public static LoginBinding inflateView(@NonNull LayoutInflater inflater) {
    // Passes a null root and false through inflateViewComponent, so the new tree stays detached.
    return inflateViewComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginBinding inflateViewAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginBinding inflateViewComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the login layout and returns the binding the library creates for
    // it, which is cast to this type.
    return (LoginBinding)ViewDataBinding.<LoginBinding>inflateInternal(inflater, AppResources.LayoutIds.login, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LoginBinding inflateViewWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root, so root must then be non-null.
    return (LoginBinding)ViewDataBinding.<LoginBinding>inflateInternal(inflater, AppResources.LayoutIds.login, root, attachToRoot, component);
  }

  public static LoginBinding bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding bindViewWith(@NonNull View view, @Nullable Object component) {
    // Binding an existing tree works only if it was inflated from the login layout, because the
    // library matches the view against that layout id.
    return (LoginBinding)bind(component, view, AppResources.LayoutIds.login);
  }

}
