/*
 * Holds the views of the splash layout, including an ad container, plus a bindable splash ad
 * model. It provides factories that either inflate that layout or bind an existing view through
 * the data binding library. Each factory ends in a call keyed by AppResources.LayoutIds.splash and
 * casts the result to this type, leaving setItem and the binding work to the concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.business.ad.view.SplashAdContainer;

import viewmodel2.SplashAdViewModel;

public abstract class SplashBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView sloganImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SplashAdContainer splashAdContainer;
    @NonNull
    public final FrameLayout splashContainer;
    /**
     * Current model, read back unchanged by getItem; assigning it is left to the subclass's
     * abstract setItem.
     */
    @Bindable
    public SplashAdViewModel mItem;

    /**
     * Parameter names differ from the fields: ivSplashAppLogo becomes logoImage, ivSplashAppSlogan
     * becomes sloganImage, progressLoading becomes progressBar and splashAdView becomes
     * splashAdContainer.
     */
    public SplashBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout contentLayout, ImageView ivSplashAppLogo, ImageView ivSplashAppSlogan, ProgressBar progressLoading, SplashAdContainer splashAdView, FrameLayout splashContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.logoImage = ivSplashAppLogo;
        this.sloganImage = ivSplashAppSlogan;
        this.progressBar = progressLoading;
        this.splashAdContainer = splashAdView;
        this.splashContainer = splashContainer;
    }
    public abstract void setItem(@Nullable SplashAdViewModel Item);
    @Nullable
    public SplashAdViewModel getItem() {
        return mItem;
    }
    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the splash layout under root, attaching it only when attachToRoot is true, and
        // casts the binding the library returns.
        return (SplashBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.splash, root, attachToRoot, component);
    }
    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated view is detached and layout parameters that depend on a
        // parent are dropped.
        return (SplashBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.splash, null, false, component);
    }
    public static SplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SplashBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already hold the splash layout; nothing is inflated here.
        return (SplashBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.splash);
    }
}
