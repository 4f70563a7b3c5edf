package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.view.DefaultLoadingPageView;

import viewmodel2.GeneralJalderelViewModel;

/**
 * Declares the binding for the page-state layout: references to its empty-state logo and title,
 * page container, error view, and loading layout and view, plus the bindable item view model.
 * Subclasses supply setItem and the binding logic. The static inflate and bind overloads pass this
 * layout's id and, unless one is given, the default binding component to the data-binding library,
 * which creates the matching subclass.
 */
public abstract class PageStateBinding extends ViewDataBinding {

  @NonNull
  public final ImageView emptyLogo;

  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final ConstraintLayout errorView;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final DefaultLoadingPageView loadingView;

  @NonNull
  public final TextView emptyTitle;

  /**
   * Read by getItem; it is assigned only through the subclass's setItem.
   */
  @Bindable
  public GeneralJalderelViewModel mItem;

  /**
   * Parameter names differ from the fields they fill; they are assigned one to one in order, so
   * ivPageEmptyLogo becomes emptyLogo, skPageContainer becomes pageContainer and so on.
   */
  public PageStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPageEmptyLogo, FrameLayout skPageContainer, ConstraintLayout skPageErrorView,
      ConstraintLayout skPageLoadingLayout, DefaultLoadingPageView skPageLoadingView,
      TextView tvPageEmptyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLogo = ivPageEmptyLogo;
    this.pageContainer = skPageContainer;
    this.errorView = skPageErrorView;
    this.loadingLayout = skPageLoadingLayout;
    this.loadingView = skPageLoadingView;
    this.emptyTitle = tvPageEmptyTitle;
  }

  public abstract void setItem(@Nullable GeneralJalderelViewModel item);

  @Nullable
  public GeneralJalderelViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static PageStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PageStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Delegates to the library with this layout's id; the result is typed as PageStateBinding, so
    // the layout must map to a subclass of it.
    return ViewDataBinding.<PageStateBinding>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.layout_page_state, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static PageStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<PageStateBinding>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.layout_page_state, null, false, _bindingComponent);
  }

  public static PageStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageStateBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return ViewDataBinding.<PageStateBinding>bind(_bindingComponent, view, com.tencent.start.AppResources.LayoutIds.layout_page_state);
  }
}
