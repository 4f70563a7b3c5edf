/*
 * Abstract data-binding base for the home page layout. It holds eleven view references (the
 * floating layout, guide views, a promotional video player, the page container, and loading, error
 * and empty-state views) plus two bindable variables, a HomeBizPendantManager and a HomeViewModel.
 * Both variables change through abstract setters that the concrete binding implements. The static
 * factories inflate or bind the HOME_FRAGMENT layout and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.common.view.exo.StartExoPlayer;
import com.tencent.start.pc.common.view.MovableFloatingLayout;
import com.tencent.start.view.DefaultLoadingPageView;

import game.route.HomeBizPendantManager;
import viewmodel2.HomeViewModel;

public abstract class HomeFragmentBinding2 extends ViewDataBinding {
  @NonNull
  public final MovableFloatingLayout floatingLayout;

  @NonNull
  public final ImageView emptyLogo;

  @NonNull
  public final ConstraintLayout homeGuideLayout;

  @NonNull
  public final StartExoPlayer promoteVideoPlayer;

  @NonNull
  public final RelativeLayout guideCloseLayout;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final ConstraintLayout pageErrorView;

  @NonNull
  public final ConstraintLayout pageLoadingLayout;

  @NonNull
  public final DefaultLoadingPageView pageLoadingView;

  @NonNull
  public final TextView guideOpenButton;

  @NonNull
  public final TextView pageEmptyTitle;

  /**
   * Null until assigned; getPageCommand returns it as is.
   */
  @Bindable
  public HomeBizPendantManager pageCommand;

  @Bindable
  public HomeViewModel viewModel;

  /**
   * Stores each view under a field name that differs from its parameter; for example, rlGuideClose
   * becomes guideCloseLayout and skPageContainer becomes pageContainer.
   */
  public HomeFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MovableFloatingLayout homeFloatingLayout, ImageView ivPageEmptyLogo, ConstraintLayout layoutHomeGuide,
      StartExoPlayer promoteVideoPlayer, RelativeLayout rlGuideClose,
      FrameLayout skPageContainer, ConstraintLayout skPageErrorView,
      ConstraintLayout skPageLoadingLayout, DefaultLoadingPageView skPageLoadingView,
      TextView tvGuideOpenBtn, TextView tvPageEmptyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatingLayout = homeFloatingLayout;
    this.emptyLogo = ivPageEmptyLogo;
    this.homeGuideLayout = layoutHomeGuide;
    this.promoteVideoPlayer = promoteVideoPlayer;
    this.guideCloseLayout = rlGuideClose;
    this.pageContainer = skPageContainer;
    this.pageErrorView = skPageErrorView;
    this.pageLoadingLayout = skPageLoadingLayout;
    this.pageLoadingView = skPageLoadingView;
    this.guideOpenButton = tvGuideOpenBtn;
    this.pageEmptyTitle = tvPageEmptyTitle;
  }

  @Nullable
  public HomeBizPendantManager getPageCommand() {
    return pageCommand;
  }

  /**
   * Abstract, so the concrete binding supplies the behavior. Writing the public pageCommand field
   * directly bypasses whatever that setter does.
   */
  public abstract void setPageCommand(@Nullable HomeBizPendantManager pageCommand);

  @Nullable
  public HomeViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Follows the same pattern as setPageCommand: the concrete binding decides how a new view model
   * reaches the views, and a direct write to the public field skips it.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  /**
   * Convenience overload that uses no parent and the default binding component.
   */
  @NonNull
  public static HomeFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads pass the explicit component, typed as Object, straight to
   * inflateInternal along with the HOME_FRAGMENT layout id.
   */
  @NonNull
  @Deprecated
  public static HomeFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HomeFragmentBinding2) ViewDataBinding.inflateInternal(inflater,
        com.tencent.start.AppResources.LayoutIds.HOME_FRAGMENT, null, false, component);
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HomeFragmentBinding2) ViewDataBinding.inflateInternal(inflater,
        com.tencent.start.AppResources.LayoutIds.HOME_FRAGMENT, root, attachToRoot, component);
  }

  public static HomeFragmentBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (HomeFragmentBinding2)bind(component, view, com.tencent.start.AppResources.LayoutIds.HOME_FRAGMENT);
  }
}
