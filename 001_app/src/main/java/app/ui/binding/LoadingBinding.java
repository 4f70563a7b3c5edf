/*
 * Holds references to the loading layout's progress ring and text view plus a bindable
 * DialogViewModel, with static factories that inflate or bind the layout through the data binding
 * runtime. Each inflate overload ends in inflateInternal with the loading layout id, and each bind
 * overload ends in ViewDataBinding.bind with the same id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import viewmodel2.DialogViewModel;

/**
 * Abstract binding for the quitting layout (layout_launch_quitting): its progress ring, its text and
 * the launch page's model. A subclass implements setModel.
 */
public abstract class LoadingBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar loadingRing;

    @NonNull
    public final TextView quittingText;

    /**
     * Read back unchanged by getModel; null until something assigns it.
     */
    @Bindable
    public DialogViewModel model;

    /**
     * Stores the two views handed over in parameter order; _localFieldCount is the number of
     * observable slots the base class tracks.
     */
    public LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progressLoadingRing, TextView quittingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingRing = progressLoadingRing;
        this.quittingText = quittingText;
    }

    /**
     * No implementation here; getModel only reflects what an implementation writes into model.
     */
    public abstract void setModel(@Nullable DialogViewModel model);

    @Nullable
    public DialogViewModel getModel() {
        return model;
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component from DataBindingUtil, which is null unless the app has set
        // one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The runtime maps the loading layout id to the concrete binding class; the generic
        // argument types the result.
        return ViewDataBinding.<LoadingBinding>inflateInternal(inflater, AppResources.LayoutIds.loading, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the inflated root is left detached for the caller to add.
        return ViewDataBinding.<LoadingBinding>inflateInternal(inflater, AppResources.LayoutIds.loading, null, false, component);
    }

    public static LoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the mapper returns a LoadingBinding for the loading layout id.
        return (LoadingBinding)ViewDataBinding.bind(component, view, AppResources.LayoutIds.loading);
    }
}
