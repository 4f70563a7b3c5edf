/*
 * Abstract binding for the error-refresh layout. It holds the layout's button text, image and tips
 * views, plus a VisibilityViewModel field. A concrete subclass implements setViewModel. Callers
 * get instances through the static inflate and bind factories, which all use
 * AppResources.LayoutIds.ERROR_REFRESH; the overloads without a component pass DataBindingUtil's
 * default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

import viewmodel2.VisibilityViewModel;

public abstract class ErrorRefreshBinding extends ViewDataBinding {
    @NonNull
    public final TextView errorRefreshBtn;
    @NonNull
    public final ImageView errorRefreshImg;
    @NonNull
    public final TextView errorRefreshTips;
    /**
     * getViewModel returns this field as it is, so it is null until something assigns it.
     */
    @Bindable
    public VisibilityViewModel mViewModel;

    public ErrorRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView errorRefreshBtn, ImageView errorRefreshImg, TextView errorRefreshTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorRefreshBtn = errorRefreshBtn;
        this.errorRefreshImg = errorRefreshImg;
        this.errorRefreshTips = errorRefreshTips;
    }

    /**
     * Abstract; getViewModel reads only mViewModel, so an implementation has to store the value
     * there for the getter to see it.
     */
    public abstract void setViewModel(@Nullable VisibilityViewModel viewModel);

    @Nullable
    public VisibilityViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ErrorRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates using the default component. Passing attachToRoot true adds the inflated view
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ErrorRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ErrorRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and never attaches, so the caller has to add the root view
        // itself.
        return ViewDataBinding.<ErrorRefreshBinding>inflateInternal(inflater, AppResources.LayoutIds.ERROR_REFRESH, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ErrorRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate overload ends either here or in the parentless variant, always with the
        // fixed error-refresh layout id.
        return ViewDataBinding.<ErrorRefreshBinding>inflateInternal(inflater, AppResources.LayoutIds.ERROR_REFRESH, root, attachToRoot, bindingComponent);
    }

    public static ErrorRefreshBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ErrorRefreshBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast expects the view to come from the error-refresh layout.
        return (ErrorRefreshBinding)bind(bindingComponent, view, AppResources.LayoutIds.ERROR_REFRESH);
    }
}
