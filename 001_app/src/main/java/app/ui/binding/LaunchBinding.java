/*
 * Gives typed access to the launch screen's views, together with an ObnoDexLaunchViewModel. These
 * views are two buttons, the container, the launch and page background images, an animated launch
 * icon, a title, a text line and a loading progress bar. Every static inflate and bind helper
 * resolves to AppResources.LayoutResources.launch through the data binding runtime. A subclass
 * supplies setViewModel and the per-view updates.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.common.view.StartAnimView;

import app.obnodex.home.ObnoDexLaunchViewModel;

public abstract class LaunchBinding extends ViewDataBinding {
  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView launchBackground;

  @NonNull
  public final StartAnimView launchIcon;

  @NonNull
  public final TextView launchText;

  @NonNull
  public final TextView launchTitle;

  @NonNull
  public final ImageView pageBackground;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * getViewModel returns this field unchanged, and nothing in this class assigns it, so it reads
   * null until setViewModel in a subclass or another caller sets it.
   */
  @Bindable
  public ObnoDexLaunchViewModel mViewModel;

  public LaunchBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLeft,
      Button btnRight, ConstraintLayout container, ImageView ivLaunchBg,
      StartAnimView ivLaunchIcon, TextView launchText, TextView launchTitle,
      ImageView pageLayoutBg, ProgressBar progressLoading) {
    // _localFieldCount tells the runtime how many observable fields a subclass will watch; the
    // views themselves are stored exactly as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = btnLeft;
    this.rightButton = btnRight;
    this.container = container;
    this.launchBackground = ivLaunchBg;
    this.launchIcon = ivLaunchIcon;
    this.launchText = launchText;
    this.launchTitle = launchTitle;
    this.pageBackground = pageLayoutBg;
    this.loadingProgress = progressLoading;
  }

  public abstract void setViewModel(@Nullable ObnoDexLaunchViewModel viewModel);

  @Nullable
  public ObnoDexLaunchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, through the component overload, using the
    // default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing attachToRoot true adds the launch view to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LaunchBinding>inflateInternal(inflater, AppResources.LayoutResources.launch, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LaunchBinding>inflateInternal(inflater, AppResources.LayoutResources.launch, null, false, component);
  }

  public static LaunchBinding bind(@NonNull View view) {
    // Binds an already inflated launch view with the default component; the cast in the overload
    // below requires that view to come from the launch layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LaunchBinding bind(@NonNull View view, @Nullable Object component) {
    return (LaunchBinding)bind(component, view, AppResources.LayoutResources.launch);
  }
}
