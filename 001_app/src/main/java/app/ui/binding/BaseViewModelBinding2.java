/*
 * Declares an abstract data binding for the base_view_model layout that holds one bindable
 * ViewIAdBanner. Each static inflate or bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. When no component is given, it uses DataBindingUtil's
 * default component. The result is cast to this type, and a concrete subclass must implement
 * setViewModel.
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

import app.viewdata.ViewIAdBanner;
import com.tencent.start.AppResources;

/**
 * Abstract data binding for a layout bound to an {@link ViewIAdBanner}.
 */
public abstract class BaseViewModelBinding2 extends ViewDataBinding {


    /**
     * Holds the current ViewIAdBanner. getViewModel returns it as is, so it stays null until
     * something assigns it, such as a setViewModel implementation.
     */
    @Bindable
    public ViewIAdBanner viewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding and sizes the table of observable slots a
     * subclass can register.
     */
    public BaseViewModelBinding2(@Nullable Object bindingComponent, @NonNull View root
                                    , int localFieldCount
                                    ) {
        super(bindingComponent, root, localFieldCount);

    }

    /**
     * Declared abstract, so each concrete binding supplies how the value is stored and the views
     * refreshed.
     */
    public abstract void setViewModel(@Nullable ViewIAdBanner viewModel);

    @Nullable
    public ViewIAdBanner getViewModel() {
        return viewModel;
    }

    @NonNull
    public static BaseViewModelBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload with the default component, so the inflated tree
        // has no parent and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseViewModelBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BaseViewModelBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if this layout id produces a binding of this type; otherwise a
        // ClassCastException is thrown.
        return (BaseViewModelBinding2) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.base_view_model,
                root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static BaseViewModelBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (BaseViewModelBinding2) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.base_view_model,
                null, false, bindingComponent);
    }

    public static BaseViewModelBinding2 bind(@NonNull View view) {
        // Binds a view that is already inflated instead of inflating one. The view must come from
        // the base_view_model layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseViewModelBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (BaseViewModelBinding2) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.base_view_model);
    }
}
