/*
 * Declares the abstract binding for the game-launch layout. It holds the reload button, the
 * launching logo, the web container and the loading progress bar, plus a bindable
 * ContentStateViewModel whose setter subclasses must supply. The static inflateLayout and
 * bindLayout helpers create a binding from the layout or attach one to an existing view through
 * ViewDataBinding. They use the default binding component unless one is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import viewmodel2.ContentStateViewModel;

public abstract class GameLaunchBinding extends ViewDataBinding {

  @NonNull
  public final Button reloadButton;
  @NonNull
  public final ImageView gameLaunchingLogo;
  @NonNull
  public final FrameLayout webLayout;
  @NonNull
  public final ProgressBar loadingProgress;
  /**
   * getViewModel returns this field, but this class never assigns it itself.
   */
  @Bindable
  public ContentStateViewModel viewModel;

  public GameLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           Button btnReload, ImageView layoutGameLaunchingLogo,
                           FrameLayout layoutWeb, ProgressBar progressLoading) {
    // _localFieldCount tells the base class how many observables the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.reloadButton = btnReload;
    this.gameLaunchingLogo = layoutGameLaunchingLogo;
    this.webLayout = layoutWeb;
    this.loadingProgress = progressLoading;
  }

  @Nullable
  public ContentStateViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable ContentStateViewModel viewModel);

  @NonNull
  public static GameLaunchBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Uses the default component; the overload it calls inflates with no parent and without
    // attaching.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameLaunchBinding inflateLayout(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameLaunchBinding inflateLayout(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
    // The cast relies on the gameLaunch layout producing a GameLaunchBinding; the component is
    // passed through to that binding.
    return (GameLaunchBinding) ViewDataBinding.inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.gameLaunch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GameLaunchBinding inflateLayout(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
    return (GameLaunchBinding) ViewDataBinding.inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.gameLaunch,
        null, false, component);
  }

  public static GameLaunchBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameLaunchBinding bindLayout(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view already inflated from the gameLaunch layout instead of
    // inflating a new one.
    return (GameLaunchBinding) bind(component, view, com.tencent.start.AppResources.LayoutIds.gameLaunch);
  }
}
