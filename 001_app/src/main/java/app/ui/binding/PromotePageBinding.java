/*
 * Declares the binding type for the PROMOTE_PAGE layout, with final references to the page's views
 * that the constructor sets once, and static factories that either bind an existing view or
 * inflate the layout. Every factory ends in ViewDataBinding.bind or inflateInternal with
 * AppResources.LayoutIds.PROMOTE_PAGE and a binding component. When the caller gives no component,
 * DataBindingUtil.getDefaultComponent() is used, and each result is cast to this type.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.common.view.exo.StartExoPlayer;
import com.tencent.start.view.DefaultLoadingPageView;
import viewmodel2.GeneralJalderelViewModel;

/**
 * Holds the views of the PROMOTE_PAGE layout and one bindable GeneralJalderelViewModel. A concrete
 * subclass supplies the actual binding logic.
 */
public abstract class PromotePageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView emptyLogo;

    @NonNull
    public final ConstraintLayout pageLayout;

    @NonNull
    public final StartExoPlayer promoteVideoPlayer;

    @NonNull
    public final FrameLayout pageContainer;

    @NonNull
    public final ConstraintLayout pageErrorView;

    @NonNull
    public final Button pageHeaderBack;

    @NonNull
    public final FrameLayout pageHeaderContainer;

    @NonNull
    public final ConstraintLayout pageLoadingLayout;

    @NonNull
    public final DefaultLoadingPageView pageLoadingView;

    @NonNull
    public final View pageNotchContainer;

    @NonNull
    public final View pageTopDivider;

    @NonNull
    public final TextView pageEmptyTitle;

    @Bindable
    public GeneralJalderelViewModel viewModel;

    /**
     * Views arrive by position in the parameter order, which differs from the field declaration
     * order, so a caller must match the parameters and not the fields; _localFieldCount passes to
     * the superclass as the number of observables the subclass tracks.
     */
    public PromotePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView ivPageEmptyLogo, ConstraintLayout layoutPage, StartExoPlayer promoteVideoPlayer,
                                 FrameLayout skPageContainer, ConstraintLayout skPageErrorView, Button skPageHeaderBack,
                                 FrameLayout skPageHeaderContainer, ConstraintLayout skPageLoadingLayout,
                                 DefaultLoadingPageView skPageLoadingView, View skPageNotchContainer,
                                 View skPageViewTopDivide, TextView tvPageEmptyTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLogo = ivPageEmptyLogo;
        this.pageLayout = layoutPage;
        this.promoteVideoPlayer = promoteVideoPlayer;
        this.pageContainer = skPageContainer;
        this.pageErrorView = skPageErrorView;
        this.pageHeaderBack = skPageHeaderBack;
        this.pageHeaderContainer = skPageHeaderContainer;
        this.pageLoadingLayout = skPageLoadingLayout;
        this.pageLoadingView = skPageLoadingView;
        this.pageNotchContainer = skPageNotchContainer;
        this.pageTopDivider = skPageViewTopDivide;
        this.pageEmptyTitle = tvPageEmptyTitle;
    }

    public abstract void setViewModel(@Nullable GeneralJalderelViewModel viewModel);

    /**
     * Returns whatever the subclass last stored, or null before any view model is set.
     */
    @Nullable
    public GeneralJalderelViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Same as bindViewWithComponent with the library's default component.
     */
    public static PromotePageBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PromotePageBinding bindViewWithComponent(@NonNull View view,
                                                           @Nullable Object component) {
        // The cast fails with ClassCastException if the binding that the library returns for this
        // view is not a PromotePageBinding.
        return (PromotePageBinding)bind(component, view, AppResources.LayoutIds.PROMOTE_PAGE);
    }

    @NonNull
    public static PromotePageBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PromotePageBinding inflateViewAttached(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttachedWithComponent(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PromotePageBinding inflateViewAttachedWithComponent(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters for the inflated view, and attachToRoot decides whether
        // the view is also added to root, as with LayoutInflater.
        return (PromotePageBinding)inflateInternal(inflater, AppResources.LayoutIds.PROMOTE_PAGE, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PromotePageBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        // No parent is given, so the view is returned detached and without layout parameters taken
        // from a parent.
        return (PromotePageBinding)inflateInternal(inflater, AppResources.LayoutIds.PROMOTE_PAGE, null, false, component);
    }
}
