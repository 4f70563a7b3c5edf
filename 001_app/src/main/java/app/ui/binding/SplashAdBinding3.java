/*
 * Abstract data-binding class for the hot splash ad layout, holding its single SplashAdContainer
 * view and a bindable HotSplashViewModel. The static bind and inflate overloads all pass
 * AppResources.LayoutIds.hotSplashAd to ViewDataBinding and cast the result. setSplashModel is
 * abstract, so a concrete subclass applies the model.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.business.ad.view.SplashAdContainer;
import viewmodel2.HotSplashViewModel;

public abstract class SplashAdBinding3 extends ViewDataBinding {
    @NonNull
    public final SplashAdContainer splashContainer;

    @Bindable
    public HotSplashViewModel splashModel;

    /**
     * The container arrives as hotSplashAdView and is stored as splashContainer. _localFieldCount
     * is the observable-field count passed to ViewDataBinding.
     */
    public SplashAdBinding3(Object _bindingComponent, View _root, int _localFieldCount, SplashAdContainer hotSplashAdView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashContainer = hotSplashAdView;
    }

    public abstract void setSplashModel(@Nullable HotSplashViewModel splashModel);

    /**
     * Returns the field as stored, or null until a value is stored.
     */
    public @Nullable HotSplashViewModel getSplashModel() {
        return splashModel;
    }

    public static SplashAdBinding3 bind(@NonNull View view) {
        // Uses the default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SplashAdBinding3 bind(@NonNull View view, @Nullable Object component) {
        return (SplashAdBinding3) ViewDataBinding.bind(component, view, AppResources.LayoutIds.hotSplashAd);
    }

    public static @NonNull SplashAdBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static @NonNull SplashAdBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root. Otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull SplashAdBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SplashAdBinding3)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.hotSplashAd, root, attachToRoot, component);
    }

    @Deprecated
    public static @NonNull SplashAdBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and no attaching, the root gets no layout parameters from a parent.
        return (SplashAdBinding3)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.hotSplashAd, null, false, component);
    }
}
