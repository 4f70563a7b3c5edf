/*
 * Declares the abstract binding for the web_view layout, with a bindable NavBarState. It holds
 * seven view references: back button frame, header, game menu frame, web view base, loading bar,
 * notch container and reload button. The static factories pass AppResources.LayoutIds.web_view to
 * ViewDataBinding and cast the result, relying on the library to create the registered concrete
 * subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.navbar.state.NavBarState;
import com.tencent.start.AppResources;

public abstract class WebViewBinding  extends ViewDataBinding {
    @NonNull
    public final FrameLayout backButtonFrame;
    @NonNull
    public final View headLayout;
    @NonNull
    public final FrameLayout gameMenuLayout;
    @NonNull
    public final View webViewBase;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final View notchContainer;
    @NonNull
    public final Button reloadButton;
    @Bindable
    public NavBarState viewModel;

    /**
     * Parameter names differ from the fields: btnBackClick fills backButtonFrame, webHeadLayout
     * fills headLayout and webLayoutGameMenu fills gameMenuLayout. Likewise
     * webViewGameMenuLoadingBar fills loadingBar, webViewNotchContainer fills notchContainer and
     * webViewReload fills reloadButton.
     */
    public WebViewBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout btnBackClick, View webHeadLayout, FrameLayout webLayoutGameMenu, View webViewBase, ProgressBar webViewGameMenuLoadingBar, View webViewNotchContainer, Button webViewReload) {
        super(bindingComponent, root, localFieldCount);
        this.backButtonFrame = btnBackClick;
        this.headLayout = webHeadLayout;
        this.gameMenuLayout = webLayoutGameMenu;
        this.webViewBase = webViewBase;
        this.loadingBar = webViewGameMenuLoadingBar;
        this.notchContainer = webViewNotchContainer;
        this.reloadButton = webViewReload;
    }

    public abstract void setViewModel(@Nullable NavBarState viewModel);

    /**
     * Returns the field directly, so it is null until a setViewModel implementation stores a
     * value.
     */
    @Nullable
    public NavBarState getViewModel() {
        return this.viewModel;
    }
    /**
     * Delegates with the default component from DataBindingUtil, which may be null.
     */
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false mean the root is returned without being added to a
        // ViewGroup.
        return (WebViewBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.web_view, null, false, component);
    }

    @Deprecated
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WebViewBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.web_view, root, attachToRoot, component);
    }

    public static WebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The web_view layout id selects the binding class used for the existing view.
        return (WebViewBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.web_view);
    }
}
