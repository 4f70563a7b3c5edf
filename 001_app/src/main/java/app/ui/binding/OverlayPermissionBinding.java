/*
 * Exposes the views of the overlay_permission layout plus a bindable DialogViewModel, on top of
 * ViewDataBinding. Every bind and inflate entry point ends in ViewDataBinding.bind or
 * inflateInternal with that one layout id. Overloads without a component pass DataBindingUtil's
 * default component, and those without a root inflate with no parent and no attaching. The
 * concrete binding class that the library returns implements setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

import app.obnodex.home.DialogViewModel;

public abstract class OverlayPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button back;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineLeft2;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineRight2;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ImageView imgRightArrow2;

  @NonNull
  public final ConstraintLayout itemFloatLayout;

  @NonNull
  public final View notchContainer;

  @NonNull
  public final TextView titleMain2;

  @NonNull
  public final TextView titleSub2;

  @NonNull
  public final TextView tvOverlayPermission;

  @NonNull
  public final TextView tvTitle;

  /**
   * Starts null, and getViewModel returns it as it stands, so callers must allow for null.
   */
  @Bindable
  public DialogViewModel viewModel;

  /**
   * Views arrive as positional arguments; Guideline appears four times in a row, so swapping two
   * of them would still compile but point a field at the wrong guideline.
   */
  public OverlayPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button back, Guideline guidelineLeft, Guideline guidelineLeft2, Guideline guidelineRight,
      Guideline guidelineRight2, FrameLayout headerContainer,
      ImageView imgRightArrow2, ConstraintLayout itemFloatLayout, View notchContainer,
      TextView titleMain2, TextView titleSub2, TextView tvOverlayPermission, TextView tvTitle) {
    // The parent constructor must run first; it takes the binding component, the root view and the
    // number of local observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.guidelineLeft = guidelineLeft;
    this.guidelineLeft2 = guidelineLeft2;
    this.guidelineRight = guidelineRight;
    this.guidelineRight2 = guidelineRight2;
    this.headerContainer = headerContainer;
    this.imgRightArrow2 = imgRightArrow2;
    this.itemFloatLayout = itemFloatLayout;
    this.notchContainer = notchContainer;
    this.titleMain2 = titleMain2;
    this.titleSub2 = titleSub2;
    this.tvOverlayPermission = tvOverlayPermission;
    this.tvTitle = tvTitle;
  }

  public static OverlayPermissionBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OverlayPermissionBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build, so view must be the root of an
    // inflated overlay_permission layout.
    return ViewDataBinding.bind(component, view, AppResources.LayoutIds.overlay_permission);
  }

  @NonNull
  public static OverlayPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OverlayPermissionBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OverlayPermissionBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root, if given, only
    // supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.overlay_permission, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OverlayPermissionBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.overlay_permission, null, false, component);
  }

  /**
   * Implemented by the concrete binding class; the argument may be null.
   */
  public abstract void setViewModel(@Nullable DialogViewModel viewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    return viewModel;
  }
}
