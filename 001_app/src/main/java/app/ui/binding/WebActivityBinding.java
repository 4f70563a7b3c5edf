/*
 * Abstract data-binding holder for the activity_web layout: a header with back, close, feedback
 * and reload controls, a title, a progress bar, a notch area, divider views and a frame for web
 * content, plus one bindable PageStateViewModel. The model lives in mViewModel, is read through
 * getViewModel and is written by setViewModel, which subclasses implement. Static factories
 * inflate activity_web or bind an existing view, and the overloads without a component forward
 * DataBindingUtil's default component.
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
import viewmodel2.PageStateViewModel;

/**
 * This class holds all view bindings and bound values from the view module specified in the constructor.
 */
public abstract class WebActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout btnBackClick;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnFeedback;

    @NonNull
    public final Button btnReload;

    @NonNull
    public final FrameLayout layoutWeb;

    @NonNull
    public final View notchContainer;

    @NonNull
    public final ProgressBar progressLoading;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vHeaderNav;

    @NonNull
    public final View viewTopDivide;

    @Bindable
    public PageStateViewModel mViewModel;

    public WebActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout btnBackClick, Button btnClose, Button btnFeedback, Button btnReload,
        FrameLayout layoutWeb, View notchContainer, ProgressBar progressLoading, TextView tvTitle,
        View vHeaderNav, View viewTopDivide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBackClick = btnBackClick;
        this.btnClose = btnClose;
        this.btnFeedback = btnFeedback;
        this.btnReload = btnReload;
        this.layoutWeb = layoutWeb;
        this.notchContainer = notchContainer;
        this.progressLoading = progressLoading;
        this.tvTitle = tvTitle;
        this.vHeaderNav = vHeaderNav;
        this.viewTopDivide = viewTopDivide;
    }

    /**
     * Abstract, so the concrete binding decides how a new model is stored and which rebind it
     * requests.
     */
    public abstract void setViewModel(@Nullable PageStateViewModel viewModel);

    @Nullable
    public PageStateViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WebActivityBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebActivityBinding inflateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; with attachToRoot true the root is added to the
        // given parent at once.
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebActivityBinding inflateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on activity_web being mapped to a binding of this type.
        return (WebActivityBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.activity_web, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WebActivityBinding inflateView(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflated with no parent and left detached, so the caller must place the returned root
        // itself.
        return (WebActivityBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.activity_web, null, false, component);
    }

    public static WebActivityBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebActivityBinding bindView(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an inflated activity_web layout for the cast to
        // this type to hold.
        return (WebActivityBinding)bind(component, view, AppResources.LayoutIds.activity_web);
    }
}
