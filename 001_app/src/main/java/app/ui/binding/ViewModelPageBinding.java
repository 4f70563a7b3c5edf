/*
 * Abstract data binding base for the viewModelPage layout, exposing one bindable DialogViewModel.
 * Overloads without a component pass DataBindingUtil's default component to the deprecated ones.
 * Those reach ViewDataBinding with this layout id and cast the binding it returns.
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

import viewmodel2.DialogViewModel;

public abstract class ViewModelPageBinding extends ViewDataBinding {
    @Bindable
    public DialogViewModel viewModel;

    /**
     * Passes the subclass's count of tracked observables on to ViewDataBinding.
     */
    public ViewModelPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable DialogViewModel viewModel);

    @Nullable
    public DialogViewModel getViewModel() {
        // Null if no view model has been assigned.
        return this.viewModel;
    }

    @NonNull
    public static ViewModelPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewModelPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewModelPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return (ViewModelPageBinding)ViewDataBinding.<ViewModelPageBinding>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.viewModelPage, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewModelPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above but with no parent container at all.
        return (ViewModelPageBinding)ViewDataBinding.<ViewModelPageBinding>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.viewModelPage, null, false, component);
    }

    public static ViewModelPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewModelPageBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view already inflated from viewModelPage; the layout id picks the concrete
        // binding class.
        return (ViewModelPageBinding)bind(component, view, com.tencent.start.AppResources.LayoutIds.viewModelPage);
    }
}
